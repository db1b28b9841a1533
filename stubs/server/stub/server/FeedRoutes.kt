// Stand-in server routes for the public square and its headline, the home page's popups (activities, daily sign-in) and the feed's posts, comments and shares.
package stub.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stub.server.StandInServer.ApiError

/** The headline bought last, while its effectiveTime (minutes, seed squareTop) lasts. */
private fun StandInServer.headline(): JsonObject? {
    val minutes = config.getAsJsonObject("squareTop").long("effectiveTime")
    return list("headlines").lastOrNull()?.takeIf { it.long("createTime") + minutes * 60_000 > System.currentTimeMillis() }
}

/** The headline as the square shows it, and what buying the next one costs: basicGoldCost, or robGoldCost more than the standing one. */
private fun StandInServer.headlineInfo() = JsonObject().apply {
    val rule = config.getAsJsonObject("squareTop")
    val standing = headline()
    add("userPublicTopResultDTO", standing)
    addProperty("goldCost", standing?.let { it.long("goldCost") + rule.long("robGoldCost") } ?: rule.long("basicGoldCost"))
}

internal fun StandInServer.feedRoutes() {
    // The square's channel: an audit channel (seed auditChannels, by the app's channel) uses the audit hall.
    route("/client/channel") { call ->
        JsonObject().apply { addProperty("audit", list("auditChannels").any { it.get("channel").asString == call.params["channel"] }) }
    }
    route("/publicTop/getConf") { config.get("squareTop") }
    route("/publicTop/get") { headlineInfo() }
    // Buying the headline takes its price from the caller's coins (2103 when short); msg stands until another buys it or it expires.
    route("/publicTop/purse") { call ->
        val msg = call.params["msg"]?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "Say something")
        val cost = headlineInfo().long("goldCost")
        spend(call.me(), cost)
        val me = user(call.uid)!!
        add("headlines", JsonObject().apply {
            listOf("uid", "nick", "avatar", "erbanNo", "vipUser").forEach { k -> me.get(k)?.let { add(k, it) } }
            addProperty("msg", msg); addProperty("goldCost", cost); addProperty("createTime", System.currentTimeMillis())
        })
        headlineInfo()
    }
    // The home page's scrolling lines: the latest lines posted in the square (kept by the room socket stand-in), with their poster.
    route("/publicRoom/getLobbyChatInfo") {
        array(list("squareLines").filter { it.long("room_id") == 4L }.takeLast(20).map { line ->
            JsonObject().apply {
                add("member", parse(line.get("member")))
                add("custom", parse(line.get("custom")))
            }
        })
    }
}

/** A field the socket carries as JSON text, as the object it holds. */
private fun parse(text: JsonElement?): JsonElement? = text?.takeIf { it.isJsonPrimitive }?.let { JsonParser.parseString(it.asString) } ?: text
