// Stand-in server routes for the Me tab: bills (gifts received, recharges, other spending) from the stored gifts, orders and draws; the VIP centre; QR code login; the phone check; the Play purchase check against the stored orders.
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stub.server.StandInServer.ApiError
import stub.server.StandInServer.Call
import java.text.SimpleDateFormat
import java.util.Locale

/** Coins a stored gift cost its sender: price × giftNum × receivers. */
internal fun StandInServer.giftGold(record: JsonObject): Long {
    val price = gift(record.long("giftId"))?.long("goldPrice") ?: 0L
    val targets = record.get("targetUids")?.asString?.split(",")?.count { it.isNotBlank() } ?: 1
    return price * record.long("giftNum").coerceAtLeast(1) * targets.coerceAtLeast(1)
}

private fun StandInServer.gift(giftId: Long) =
    config.getAsJsonObject("giftList").getAsJsonArray("gift").map { it.asJsonObject }.firstOrNull { it.long("giftId") == giftId }

/** The bill list shape: one group of the page's rows (the app joins every group). */
private fun bill(rows: JsonArray) = JsonObject().apply { add("records", JsonArray().apply { add(JsonObject().apply { add("0", rows) }) }) }

/** Records of [time] within the call's starTime..endTime days (yyyy-MM-dd, whole days). */
private fun Call.withinDays(time: Long): Boolean {
    fun day(name: String, end: Boolean) = params[name]?.takeIf { it.isNotEmpty() }
        ?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it)!!.time + if (end) 86_400_000 - 1 else 0 }
    return time >= (day("starTime", false) ?: 0L) && time <= (day("endTime", true) ?: Long.MAX_VALUE)
}

internal fun StandInServer.meRoutes() {
    // Gifts the caller received, newest first: each with its sender, within the days asked, from erbanNo if given.
    route("/billgiftrecord/getRecvGiftRecord") { call ->
        val me = call.me().toString()
        val rows = list("giftRecords").filter { r ->
            (r.get("targetUid")?.asString == me || r.get("targetUids")?.asString?.split(",")?.contains(me) == true) && call.withinDays(r.long("time")) &&
                (call.params["erbanNo"].isNullOrEmpty() || user(r.long("uid"))?.get("erbanNo")?.asString == call.params["erbanNo"])
        }.reversed().map { r ->
            val gift = gift(r.long("giftId"))
            JsonObject().apply {
                add("giftId", r.get("giftId")); addProperty("giftNum", r.long("giftNum")); add("giftName", gift?.get("giftName"))
                add("giftPict", gift?.get("giftUrl")); addProperty("goldCost", (gift?.long("goldPrice") ?: 0L) * r.long("giftNum"))
                add("srcNick", user(r.long("uid"))?.get("nick")); addProperty("recordTime", r.long("time"))
            }
        }
        bill(call.page(rows))
    }
    // Orders the store paid (checked by /googlePlay/verify), newest first, within the days asked.
    route("/billgiftrecord/getGoldCharge") { call ->
        bill(call.page(list("orders").filter { it.long("uid") == call.me() && it.long("status") == 1L && call.withinDays(it.long("payTime")) }.reversed().map { o ->
            JsonObject().apply {
                addProperty("showStr", list("chargeProds").firstOrNull { it.get("chargeProdId").asString == o.get("chargeProdId").asString }?.get("prodName")?.asString)
                addProperty("goldNum", o.long("goldNum").toString()); addProperty("recordTime", o.long("payTime"))
            }
        }))
    }
    // Coins spent on other things than gifts, newest first: lucky rabbit plays and red packets.
    route("/billgiftrecord/getConsumerRecord") { call ->
        fun row(text: String, gold: Long, time: Long) = JsonObject().apply {
            addProperty("showStr", text); addProperty("goldCost", gold); addProperty("goldCostStr", "-$gold"); addProperty("recordTime", time.toString())
        }
        val plays = list("rabbitRecords").filter { it.long("uid") == call.me() }
            .map { row("Lucky rabbit x${it.long("stNum")}", it.long("stNum") * config.get("rabbitPrice").asLong, it.long("createTime")) }
        val packets = list("redPackets").filter { it.long("uid") == call.uid }
            .map { row("Red packet", it.long("redAmount"), it.get("createTime").asString.toLong()) }
        call.page((plays + packets).sortedByDescending { it.get("recordTime").asString.toLong() })
    }
    // The caller's VIP level (the user's vipUser), coins spent on gifts towards the levels seeded in vipLevels, and the privileges.
    route("/vip/getUserVip") { call ->
        val user = user(call.me())!!
        val levels = list("vipLevels")
        val seq = user.getAsJsonObject("vipUser")?.long("levelSeq") ?: 0L
        val spent = list("giftRecords").filter { it.long("uid") == call.uid }.sumOf { giftGold(it) }
        val level = levels.firstOrNull { it.long("levelSeq") == seq }
        val next = levels.firstOrNull { it.long("levelSeq") == seq + 1 }
        JsonObject().apply {
            add("userVipLevel", JsonObject().apply {
                addProperty("levelSeq", seq); addProperty("isActive", seq > 0); addProperty("currentNum", spent)
                addProperty("levelName", user.getAsJsonObject("vipUser")?.get("levelName")?.asString ?: level?.get("levelName")?.asString)
                addProperty("needMin", level?.long("needMin") ?: 0L)
                next?.let {
                    addProperty("nextLevelSeq", it.long("levelSeq")); addProperty("needMax", it.long("needMin"))
                    addProperty("leftNum", (it.long("needMin") - spent).coerceAtLeast(0))
                    addProperty("levelPercent", (spent.toFloat() / it.long("needMin")).coerceIn(0f, 1f))
                }
            })
            add("privilegeList", array(list("vipPrivileges").map { p ->
                p.deepCopy().apply { vipStatus[call.uid to p.long("privilegeId")]?.let { addProperty("status", it) } }
            }))
        }
    }
    // A QR code a web page shows (seed qrLogins) logs that page in as the caller, once; any other code is refused.
    route("/acc/qrCode/scan") { call ->
        val login = list("qrLogins").firstOrNull { it.get("qrCode").asString == call.params["qrCode"] && it.long("uid") == 0L }
            ?: throw ApiError(1403, "This QR code is invalid or has expired")
        login.addProperty("uid", call.me())
        null
    }
    route("/user/isBindPhone") { call ->
        user(call.me())?.get("phone")?.takeIf { it.asString.isNotEmpty() } ?: throw ApiError(1404, "No phone bound")
    }
    // The store's purchase of an order the caller made (/googlePlay/createOrder, recordId sent as chargeRecordId) for
    // that product pays the order once: its coins go to the caller's purse. An unknown, other or paid order is refused.
    route("/googlePlay/verify") { call ->
        val order = list("orders").firstOrNull { it.get("recordId").asString == call.params["chargeRecordId"] && it.long("uid") == call.me() }
            ?: throw ApiError(404, "No such order")
        if (order.get("chargeProdId").asString != call.params["productId"] || call.params["purchaseToken"].isNullOrEmpty()) throw ApiError(400, "Purchase does not match the order")
        if (order.long("status") == 1L) throw ApiError(400, "Order already paid")
        val coins = list("chargeProds").first { it.get("chargeProdId").asString == order.get("chargeProdId").asString }.long("giftGoldNum")
        user(call.uid)!!.addProperty("goldNum", gold(call.uid) + coins)
        order.addProperty("status", 1); order.addProperty("goldNum", coins); order.addProperty("payTime", System.currentTimeMillis())
        order.addProperty("purchaseToken", call.params["purchaseToken"]); order.addProperty("googlePayOrderId", call.params["googlePayOrderId"])
        null
    }
}
