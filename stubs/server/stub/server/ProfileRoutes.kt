// Stand-in server routes for profiles: the album's photos, the voice signature, a medal's detail, a bosom cottage's task record, pins,
// flowers and price, closeness kept from profile visits; the IM cloud's profiles and friends (mutual follows) follow the users here, and it carries the cards the server sends (a new fan,
// a followed user opening their room).
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.nimlib.ImCloud
import com.sysaza.base.net.ApiHost
import stub.server.StandInServer.ApiError
import java.time.LocalDate
import java.time.ZoneId

internal fun StandInServer.profileRoutes() {
    // every user of the app has an IM account, named and pictured as here
    ImCloud.profiles = java.util.function.Function { account ->
        account.toLongOrNull()?.let { user(it) }?.let { arrayOf(it.get("nick")?.asString ?: account, it.get("avatar")?.asString.orEmpty()) }
    }
    // two users who follow each other are friends on the IM cloud (asked of the running server: its store may sit in
    // another class loader, as Robolectric's sandboxes share one server)
    ImCloud.friends = java.util.function.BiPredicate { a, b -> follows(a, b) && follows(b, a) }
    // The caller's album (privatePhoto in their profile): each photo gets its pid.
    route("/photo/upload") { call ->
        val me = user(call.me()) ?: throw ApiError(404, "User not found")
        val url = call.params["photoStr"]?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "No photo")
        val photos = me.getAsJsonArray("privatePhoto") ?: JsonArray().also { me.add("privatePhoto", it) }
        photos.add(JsonObject().apply { addProperty("pid", nextId++); addProperty("photoUrl", url) })
        null
    }
    route("/photo/delPhoto") { call ->
        val photos = user(call.me())?.getAsJsonArray("privatePhoto")
        if (photos?.removeAll { it.asJsonObject.long("pid") == call.long("pid") } != true) throw ApiError(404, "Photo not found")
        null
    }
    // The voice signature: the uploaded recording's url and its length in seconds.
    route("/user/saveUserTimbre") { call ->
        val url = call.params["timbre"]?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "No recording")
        user(call.me())!!.apply {
            addProperty("timbre", url)
            add("userTimbre", JsonObject().apply { addProperty("timbre", url); addProperty("timbreDuration", call.long("timbreDuration")) })
        }
        null
    }
    // One medal of queryUid's, with its description from the seed's "medals", the share of users who hold it
    // and everyone who holds it as a glory medal.
    fun medals(u: JsonObject, vararg kinds: String) = kinds.flatMap { k -> u.getAsJsonObject("medal")?.getAsJsonArray(k)?.map { it.asJsonObject }.orEmpty() }
    route("/medal/userMedalInfo") { call ->
        val owner = user(call.long("queryUid")) ?: throw ApiError(404, "User not found")
        val id = call.long("medalId")
        val kinds = arrayOf("wearMedalList", "gloryMedalList", "memoryMedalList")
        val medal = medals(owner, *kinds).firstOrNull { it.long("medalId") == id } ?: throw ApiError(404, "Medal not found")
        medal.deepCopy().apply {
            list("medals").firstOrNull { it.long("medalId") == id }?.entrySet()?.forEach { (k, v) -> if (!has(k)) add(k, v) }
            val holders = list("users").filter { u -> medals(u, *kinds).any { it.long("medalId") == id } }
            addProperty("percent", holders.size * 100 / list("users").size)
            add("gloryUserList", array(holders.filter { u -> medals(u, "gloryMedalList").any { it.long("medalId") == id } }
                .map { u -> JsonObject().apply { listOf("uid", "nick", "avatar").forEach { add(it, u.get(it)) } } }))
        }
    }
}

/** A cottage's flowers: one grows every 6 minutes from flowerTime (its creation until first taken), 60 at most. */
internal fun StandInServer.flowers(c: JsonObject): Pair<Long, Long> {
    val since = c.long("flowerTime").takeIf { it > 0 } ?: c.long("createTime")
    return since to ((System.currentTimeMillis() - since) / 360_000).coerceIn(0, 60)
}

/** One line of a cottage's task record: what brought [value] wish value, and when. */
internal fun StandInServer.cottageRecord(cottageId: Long, text: String, value: Long) = add("cottageRecords", JsonObject().apply {
    addProperty("cottageId", cottageId); addProperty("describes", text); addProperty("wishValue", value); addProperty("createTime", System.currentTimeMillis())
})

/**
 * A cottage's decorations of [seriesId] (seed cottageDecorations), cheapest first: each unlocks once the cottage's wish value
 * reaches its own and stays unlocked (kept in the cottage's `unlocked`); leftWishValue is what it still needs.
 */
internal fun StandInServer.decorations(c: JsonObject, seriesId: Long): List<JsonObject> {
    val unlocked = c.getAsJsonArray("unlocked") ?: JsonArray().also { c.add("unlocked", it) }
    return list("cottageDecorations").filter { it.long("seriesId") == seriesId }.sortedBy { it.long("wishValue") }.map { d ->
        val id = d.get("decorationId")
        if (id !in unlocked && c.long("wishValue") >= d.long("wishValue")) unlocked.add(id)
        d.deepCopy().apply {
            addProperty("decorationUrl", url(d.get("decorationUrl").asString))
            addProperty("isUnlock", if (id in unlocked) 1 else 0)
            addProperty("leftWishValue", (d.long("wishValue") - c.long("wishValue")).coerceAtLeast(0))
        }
    }
}

/** The series (seed cottageSeries) above the cottage's own that its wish value has reached, if any. */
internal fun StandInServer.nextSeries(c: JsonObject): JsonObject? {
    val own = list("cottageSeries").firstOrNull { it.long("id") == c.long("seriesId") }?.long("wishValue") ?: 0
    return list("cottageSeries").filter { it.long("wishValue") > own && it.long("wishValue") <= c.long("wishValue") }.maxByOrNull { it.long("wishValue") }
}

/** The cottage's series as its screen reads it; unLockTips 1 when a higher one is unlocked and [uid] has not been told of it. */
internal fun StandInServer.series(c: JsonObject, uid: Long) = (list("cottageSeries").firstOrNull { it.long("id") == c.long("seriesId") }?.deepCopy() ?: JsonObject()).apply {
    addProperty("id", c.long("seriesId"))
    addProperty("unLockTips", if (nextSeries(c)?.let { it.long("id") != c.long("seriesTip$uid") } == true) 1 else 0)
}

/**
 * The bosom cottage's task record, pins and flowers, and the price of a new cottage: the seed's
 * cottageCost.free first cottages are free, each one more costs cottageCost.gold.
 */
internal fun StandInServer.cottageExtraRoutes() {
    val base = "/user/greatFriend/cottage"
    fun cottage(call: StandInServer.Call) = list("cottages").firstOrNull { it.long("id") == call.long("cottageId") } ?: throw ApiError(404, "Cottage not found")
    fun mine(call: StandInServer.Call) = cottage(call).also {
        if (call.me() != it.long("inviterUid") && call.uid != it.long("inviteeUid")) throw ApiError(403, "Not your cottage")
    }
    route("$base/taskRecord") { call ->
        val id = cottage(call).long("id")
        call.page(list("cottageRecords").filter { it.long("cottageId") == id }.reversed())
    }
    // a pin is the caller's own: their latest pinned cottage heads their list
    route("$base/setTop") { call ->
        val c = mine(call)
        if (call.long("isTop") == 1L) c.addProperty("top${call.uid}", nextId++) else c.remove("top${call.uid}")
        null
    }
    route("$base/takeFlower") { call ->
        val c = mine(call)
        val (_, grown) = flowers(c)
        if (grown == 0L) throw ApiError(400, "No flowers to collect yet")
        c.addProperty("flowerTime", System.currentTimeMillis())
        c.addProperty("wishValue", c.long("wishValue") + grown)
        cottageRecord(c.long("id"), "Collected $grown flowers", grown)
        null
    }
    // a theme (series) is used once the cottage's wish value reaches the series' own (the app's 28880 for the ocean)
    route("$base/changeSeries") { call ->
        val c = mine(call)
        val series = list("cottageSeries").firstOrNull { it.long("id") == call.long("seriesId") } ?: throw ApiError(404, "No such theme")
        if (c.long("wishValue") < series.long("wishValue")) throw ApiError(400, "Not unlocked yet")
        c.addProperty("seriesId", series.long("id"))
        null
    }
    route("$base/getDecorationList") { call -> array(decorations(cottage(call), call.long("seriesId"))) }
    route("$base/getCottageCostGold") { call -> JsonPrimitive(cottagePrice(call.me())) }
}

/** What one more cottage costs [uid]: the seed's cottageCost.free first cottages are free, each one more costs cottageCost.gold. */
internal fun StandInServer.cottagePrice(uid: Long): Long {
    val owned = list("cottages").count { it.long("inviterUid") == uid || it.long("inviteeUid") == uid }
    val cost = config.getAsJsonObject("cottageCost")
    return if (owned < cost.long("free")) 0 else cost.long("gold")
}

private fun follows(fan: String, user: String) =
    java.net.URL("${System.getProperty(ApiHost.PROPERTY)}/fans/islike?uid=$fan&isLikeUid=$user").readText().contains("\"data\":true")

/** The star sign that begins on day `first` of each month (the one before holds until then). */
private val signs = listOf(20 to "Aquarius", 19 to "Pisces", 21 to "Aries", 20 to "Taurus", 21 to "Gemini", 21 to "Cancer",
    23 to "Leo", 23 to "Virgo", 23 to "Libra", 23 to "Scorpio", 22 to "Sagittarius", 22 to "Capricorn")

/** A birthday the app sends as text ("1995-3-7") is kept as it reads it: birth in milliseconds, birthStr as yyyy-MM-dd, and its star sign. */
internal fun StandInServer.setBirth(user: JsonObject, text: String) {
    val (y, m, d) = text.split('-').map { it.trim().toInt() }
    val day = LocalDate.of(y, m, d)
    user.addProperty("birth", day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())
    user.addProperty("birthStr", day.toString())
    user.addProperty("constellation", if (d >= signs[m - 1].first) signs[m - 1].second else signs[(m + 10) % 12].second)
}

/** A card the server sends in [from]'s name to [to] alone (its holders show it as about [from]): [data] with [from]'s uid, nick and avatar (also as userVo). */
private fun StandInServer.card(from: Long, to: Long, first: Int, second: Int, data: JsonObject) {
    val sender = user(from) ?: return
    val nick = sender.get("nick")?.asString.orEmpty(); val avatar = sender.get("avatar")?.asString.orEmpty()
    data.addProperty("uid", from)
    data.addProperty("nick", nick); data.addProperty("avatar", avatar)
    data.add("userVo", JsonObject().apply { addProperty("nick", nick); addProperty("avatar", avatar) })
    ImCloud.sendCustom("$from", "$to", JsonObject().apply { addProperty("first", first); addProperty("second", second); add("data", data) }.toString(), true)
}

/** [fan] began to follow [followed], who is told by a new-fans card (first 42). */
internal fun StandInServer.newFan(fan: Long, followed: Long) = card(fan, followed, 42, 1, JsonObject())

/** [owner] opened their room: each of their followers gets an open-room card (first 6). */
internal fun StandInServer.roomOpened(owner: Long, roomType: Int) = follows.filter { it.second == owner }.forEach {
    card(owner, it.first, 6, 1, JsonObject().apply { addProperty("roomType", roomType) })
}

/** Why [from] may not ask [to] to be bosom friends (themselves, already bosom friends, a request waiting between them), or null. */
internal fun StandInServer.bosomRefusal(from: Long, to: Long): String? {
    if (from == to || user(to) == null) return "Choose someone else"
    val between = list("gfRecords").filter { it.long("inviteUid") == from && it.long("gfUid") == to || it.long("inviteUid") == to && it.long("gfUid") == from }
    if (between.any { it.long("status") == 1L }) return "You are bosom friends already"
    return if (between.any { it.long("status") == 0L }) "A request is waiting for an answer" else null
}

/**
 * A bosom-friend gift (giftType 14) sent from [from] to [to] asks [to] to be bosom friends: a request record
 * (status 0 until agreed or refused) and a request card (first 70) in [from]'s name; sent in the room of [roomId], the
 * receiver there is also asked at once (room event 104). Where no request may be made ([bosomRefusal]), it goes as a plain gift.
 */
internal fun StandInServer.bosomRequest(from: Long, to: Long, giftName: String, roomId: Long? = null) {
    if (bosomRefusal(from, to) != null) return
    val nick = { uid: Long -> user(uid)?.get("nick")?.asString }
    val record = JsonObject().apply {
        addProperty("recordId", nextId++); addProperty("inviteUid", from); addProperty("gfUid", to)
        addProperty("inviteUserNick", nick(from)); addProperty("gfUserNick", nick(to))
        addProperty("giftName", giftName); addProperty("gfTitle", "Bosom friends"); addProperty("status", 0)
    }
    add("gfRecords", record)
    val card = JsonObject().apply {
        addProperty("first", 70); addProperty("second", 1)
        add("data", JsonObject().apply {
            addProperty("title", "${nick(from)} wants to be your bosom friend"); addProperty("desc", "See"); addProperty("recordId", "${record.long("recordId")}")
        })
    }
    ImCloud.sendCustom("$from", "$to", card.toString())
    if (roomId != null) stub.socket.RoomSocketStandIn.memberNotice(roomId, to, 104, JsonObject().apply {
        addProperty("recordId", "${record.long("recordId")}"); addProperty("sendUid", from); addProperty("sendNick", nick(from)); addProperty("sendGiftName", giftName)
    }.toString())
}
