// Stand-in server routes for the Me tab: bills (gifts received, recharges, other spending) from the stored gifts, orders and draws; the VIP centre, its draws and friend locks; special care; QR code login; the phone check and binding; the profile background; account deletion; the sensitive-word pattern; the Play purchase check against the stored orders.
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import stub.server.StandInServer.ApiError
import stub.server.StandInServer.Call
import java.text.SimpleDateFormat
import java.util.Locale

/** What one of a stored gift cost its sender: its price, or for a box's prize (kept with the box's moonBoxType) the box's price. */
internal fun StandInServer.paidPrice(record: JsonObject): Long = (record.get("moonBoxType")?.let { t ->
    config.getAsJsonObject("giftList").getAsJsonArray("gift").map { it.asJsonObject }.firstOrNull { it.long("giftType") == 5L && it.long("moonBoxType") == t.asLong }
} ?: gift(record.long("giftId")))?.long("goldPrice") ?: 0L

/** Coins a stored gift cost its sender: price × giftNum × receivers (a box's prize at its box's price). */
internal fun StandInServer.giftGold(record: JsonObject): Long {
    val price = paidPrice(record)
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
                add("giftPict", gift?.get("giftUrl")); addProperty("goldCost", paidPrice(r) * r.long("giftNum")); add("moonBoxType", r.get("moonBoxType"))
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
    // The caller's VIP level (the user's vipUser, as vipSpent keeps it), coins spent on gifts towards the levels seeded in vipLevels, and the privileges.
    route("/vip/getUserVip") { call ->
        val user = user(call.me())!!
        val levels = list("vipLevels")
        val spent = vipSpent(call.uid)
        val seq = user.getAsJsonObject("vipUser")?.long("levelSeq") ?: 0L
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
            add("privilegeList", vipPrivileges(call.uid))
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
    // A number bound to another account can't be bound; the caller's own may be (to verify it before a change).
    route("/withDraw/checkPhone") { call ->
        if (list("users").any { it.get("phone")?.asString == call.params["phone"] && it.long("uid") != call.me() }) throw ApiError(1405, "This number is bound to another account")
        null
    }
    // Binds the number that brings its sent code (checked once); the caller's own number only verifies it.
    route("/withDraw/phone") { call ->
        val user = user(call.me())!!
        val old = user.get("phone")?.asString
        val phone = checkCode(call.params["phone"], call.params["smsCode"] ?: call.params["code"])
        if (list("users").any { it.get("phone")?.asString == phone && it.long("uid") != call.uid }) throw ApiError(1405, "This number is bound to another account")
        if (phone != old) { movePhone(old, phone); user.addProperty("phone", phone); user.addProperty("globalRoaming", call.params["globalRoaming"]) }
        null
    }
    // WeChat itself can't be reached here: a user is bound when the store holds their wxUnionId (seed Ivy).
    route("/withDraw/checkBindingWxByUid") { call ->
        val user = user(call.me())!!
        JsonObject().apply {
            add("erbanNo", user.get("erbanNo")); add("nick", user.get("nick")); add("phone", user.get("phone"))
            addProperty("isBindWx", !user.get("wxUnionId")?.asString.isNullOrEmpty())
        }
    }
    // The account a WeChat unionId is bound to; binding moves it to the caller, unbinding takes the caller's away.
    route("/withDraw/checkBindingWx") { call ->
        val bound = list("users").firstOrNull { !call.params["unionId"].isNullOrEmpty() && it.get("wxUnionId")?.asString == call.params["unionId"] }
        JsonObject().apply { addProperty("isBindWx", bound != null); bound?.let { add("erbanNo", it.get("erbanNo")); add("nick", it.get("nick")) } }
    }
    route("/withDraw/boundWeixin") { call ->
        val id = call.params["unionId"]?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "No WeChat account")
        list("users").forEach { if (it.get("wxUnionId")?.asString == id) it.remove("wxUnionId") }
        user(call.me())!!.addProperty("wxUnionId", id)
        null
    }
    route("/withDraw/unBoundWeixin") { call -> user(call.me())!!.remove("wxUnionId"); null }
    // The picture uploaded as the caller's profile background; the answer is its address, which the editor shows.
    route("/user/updateBg") { call ->
        val url = call.params["background"]?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "No background")
        user(call.me())!!.addProperty("background", url)
        JsonPrimitive(url)
    }
    // The web page's delete-account: the account then answers hasLogoff at login, as a frozen one, until a login is confirmed.
    route("/user/logoff") { call -> user(call.me())!!.addProperty("hasLogoff", true); null }
    // The pattern the app masks (chat, square) and refuses (nick, signature) by: any word of seed sensitiveWords, in any case, with the rest of its word.
    route("/sensitiveWord/regex") {
        JsonPrimitive("(?i)\\S*(?:" + (lists["sensitiveWords"] ?: JsonArray()).joinToString("|") { Regex.escape(it.asString) } + ")\\S*")
    }
    // The users the caller cares about most (status 1 adds queryUid, 0 takes it away), read back at each login.
    route("/vip/setSpecialCare") { call ->
        lists["specialCares"]?.removeAll { it.asJsonObject.let { c -> c.long("uid") == call.me() && c.long("careUid") == call.long("queryUid") } }
        if (call.long("status") == 1L) add("specialCares", JsonObject().apply { addProperty("uid", call.uid); addProperty("careUid", call.long("queryUid")) })
        null
    }
    route("/vip/specialCareList") { call -> array(list("specialCares").filter { it.long("uid") == call.me() }.map { JsonPrimitive(it.long("careUid")) }) }
    // A draw spends one of the caller's draws: three reels from seed vipDrawPool, each reel's prize given
    // (giftId 1: peaches, as coins to the purse; 2: VIP experience, counted in /vip/getUserVip); the answer joins equal prizes.
    route("/vip/draw") { call ->
        val left = vipDraws(call.me())
        if (left <= 0) throw ApiError(400, "No draws left")
        user(call.uid)!!.addProperty("vipDraws", left - 1)
        val prizes = (1..3).map { draw(list("vipDrawPool")) }.groupBy { it.long("giftId") }.map { (giftId, won) ->
            JsonObject().apply { addProperty("giftId", giftId); addProperty("giftNum", won.sumOf { it.long("giftNum") }) }
        }
        prizes.forEach { p ->
            val user = user(call.uid)!!
            if (p.long("giftId") == 2L) user.addProperty("vipExp", user.long("vipExp") + p.long("giftNum"))
            else user.addProperty("goldNum", gold(call.uid) + p.long("giftNum"))
        }
        vipSpent(call.uid)
        array(prizes)
    }
    // Gives one of the caller's draws to the user of erbanNo.
    route("/vip/sendCard") { call ->
        val to = list("users").firstOrNull { it.get("erbanNo")?.asString == call.params["erbanNo"] } ?: throw ApiError(404, "User not found")
        if (to.long("uid") == call.me()) throw ApiError(400, "You can't send it to yourself")
        val left = vipDraws(call.uid)
        if (left <= 0) throw ApiError(400, "No draws left")
        user(call.uid)!!.addProperty("vipDraws", left - 1)
        to.addProperty("vipDraws", vipDraws(to.long("uid")) + 1)
        null
    }
    // A friend lock (seed friendLocks: uid invites inviteUid) as either side sees it: the other's nick and its status
    // (0 unanswered, 1 agreed, 3 no longer valid); its invitee agrees (type 1) or refuses (type 2) it once.
    fun lock(call: Call) = list("friendLocks").firstOrNull { it.long("inviteId") == call.long("inviteId") && call.me() in listOf(it.long("uid"), it.long("inviteUid")) }
        ?: throw ApiError(404, "No such invitation")
    route("/vip/getLockInfo") { call ->
        val lock = lock(call)
        JsonObject().apply { add("nick", user(lock.long(if (lock.long("uid") == call.uid) "inviteUid" else "uid"))?.get("nick")); addProperty("status", lock.long("status")) }
    }
    route("/vip/handleFriendLock") { call ->
        val lock = lock(call)
        if (lock.long("inviteUid") != call.uid || lock.long("status") != 0L) throw ApiError(400, "This invitation is no longer open")
        lock.addProperty("status", if (call.long("type") == 1L) 1 else 3)
        null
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

/** What [uid] spent towards VIP (gifts sent and VIP experience); their vipUser, which every route that shows them reads,
 *  takes the level of the highest seed vipLevels threshold it reaches. */
internal fun StandInServer.vipSpent(uid: Long): Long {
    val user = user(uid)!!
    val spent = list("giftRecords").filter { it.long("uid") == uid }.sumOf { giftGold(it) } + user.long("vipExp")
    list("vipLevels").lastOrNull { spent >= it.long("needMin") }?.let { level ->
        val vip = user.getAsJsonObject("vipUser") ?: JsonObject().also { user.add("vipUser", it) }
        vip.add("levelSeq", level.get("levelSeq")); vip.add("levelName", level.get("levelName"))
    }
    return spent
}

/** Seed vipPrivileges as [uid] has them: Mystery man (id 1) on while their vipUser is concealed, the others as they set them,
 *  the draw privilege with their draws; their pictures are files this server serves. */
internal fun StandInServer.vipPrivileges(uid: Long) = array(list("vipPrivileges").map { p ->
    p.deepCopy().apply {
        val id = p.long("privilegeId")
        (if (id == 1L) user(uid)?.getAsJsonObject("vipUser")?.long("isConcealed") else vipStatus[uid to id])?.let { addProperty("status", it) }
        listOf("picUrl", "iconUrl", "descUrl").filter { has(it) }.forEach { addProperty(it, url(get(it).asString)) }
        if (has("drawNum")) addProperty("drawNum", vipDraws(uid))
    }
})

/** The VIP draws [uid] has: first the draw privilege's drawNum once their VIP level reaches it (none before), then as drawn and given. */
internal fun StandInServer.vipDraws(uid: Long): Long {
    val user = user(uid)!!
    if (!user.has("vipDraws")) {
        val privilege = list("vipPrivileges").first { it.has("drawNum") }
        val reached = (user.getAsJsonObject("vipUser")?.long("levelSeq") ?: 0L) >= privilege.long("levelSeq")
        if (reached) user.addProperty("vipDraws", privilege.long("drawNum"))
    }
    return user.long("vipDraws")
}

/** A seeded friend lock's card (first 801) reaches its invitee in the inviter's name at the invitee's first login. */
internal fun StandInServer.sendFriendLocks(uid: Long) {
    list("friendLocks").filter { !it.has("sent") && it.long("inviteUid") == uid }.forEach { lock ->
        val card = JsonObject().apply {
            addProperty("first", 801); addProperty("second", 1)
            add("data", JsonObject().apply { addProperty("inviteId", lock.long("inviteId")); addProperty("title", "${user(lock.long("uid"))?.get("nick")?.asString} invites you to a friend lock"); addProperty("desc", "") })
        }
        com.netease.nimlib.ImCloud.sendCustom(lock.long("uid").toString(), lock.long("inviteUid").toString(), card.toString())
        lock.addProperty("sent", true)
    }
}
