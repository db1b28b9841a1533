// Stand-in server routes for the room games (fans group, wish, lucky rabbit, time machine, red packets, global travel, boost party, wallet): coins, draws from the seeded pools, memberships, contributions and packets kept in the store.
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import stub.server.StandInServer.ApiError
import stub.server.StandInServer.Call
import stub.socket.RoomSocketStandIn
import java.util.Random
import java.util.Timer
import kotlin.concurrent.timerTask

private val random = Random()

/** A user's coins: "goldNum" on the user, starting at the seed's startGold. */
internal fun StandInServer.gold(uid: Long): Long {
    val user = user(uid) ?: throw ApiError(404, "User not found")
    if (!user.has("goldNum")) user.addProperty("goldNum", config.get("startGold")?.asLong ?: 0L)
    return user.long("goldNum")
}

internal fun StandInServer.spend(uid: Long, amount: Long) {
    val left = gold(uid)
    if (amount > left) throw ApiError(2103, "Not enough coins")
    user(uid)!!.addProperty("goldNum", left - amount)
}

private fun StandInServer.seed(name: String): List<JsonObject> = list(name)

/** Draws one entry of [pool], weighted by its "rate". */
internal fun draw(pool: List<JsonObject>): JsonObject {
    var ticket = random.nextDouble() * pool.sumOf { it.get("rate").asDouble }
    for (entry in pool) {
        ticket -= entry.get("rate").asDouble
        if (ticket < 0) return entry
    }
    return pool.last()
}

private fun StandInServer.fansMember(roomUid: Long, uid: Long) =
    list("fansMembers").firstOrNull { it.long("roomUid") == roomUid && it.long("uid") == uid }

/** The member's level: the highest seeded level whose "points" the member has reached. */
private fun StandInServer.fansLevel(member: JsonObject?): JsonObject {
    val levels = seed("fansLevels")
    val points = member?.long("points") ?: 0L
    val index = levels.indexOfLast { it.long("points") <= points }.coerceAtLeast(0)
    val next = levels.getOrNull(index + 1)
    return JsonObject().apply {
        addProperty("levelSeq", levels[index].long("level"))
        addProperty("levelName", levels[index].get("name").asString)
        addProperty("currentNum", points)
        next?.let {
            addProperty("nextLevelSeq", it.long("level"))
            addProperty("leftNum", it.long("points") - points)
            addProperty("levelPercent", (points - levels[index].long("points")).toFloat() / (it.long("points") - levels[index].long("points")))
        } ?: addProperty("levelPercent", 1f)
    }
}

/** The wish materials the caller holds: the seed's purse, copied on first use. */
private fun StandInServer.purse(uid: Long): JsonArray {
    val owner = list("wishPurses").firstOrNull { it.long("uid") == uid } ?: JsonObject().also {
        it.addProperty("uid", uid)
        it.add("gifts", JsonArray().apply { seed("wishPurse").forEach { g -> add(g.deepCopy()) } })
        add("wishPurses", it)
    }
    return owner.getAsJsonArray("gifts")
}

/** Sum of price × count of the offered materials, after checking the caller holds them. */
private fun StandInServer.wishValue(call: Call): Long {
    val held = purse(call.me()).map { it.asJsonObject }
    return JsonParser.parseString(call.params["gifts"] ?: "[]").asJsonArray.sumOf { element ->
        val offer = element.asJsonObject
        val gift = held.firstOrNull { it.long("giftId") == offer.long("giftId") } ?: throw ApiError(400, "Not in your bag")
        if (offer.long("giftNum") > gift.long("userGiftPurseNum")) throw ApiError(400, "Not enough ${gift.get("giftName").asString}")
        gift.long("goldPrice") * offer.long("giftNum")
    }
}

private fun StandInServer.wishTarget(call: Call) =
    seed("wishGifts").firstOrNull { it.long("giftId") == call.long("giftId") } ?: throw ApiError(400, "Pick a wish")

private fun StandInServer.giftPrice(giftId: Long) = config.getAsJsonObject("giftList").getAsJsonArray("gift")
    .map { it.asJsonObject }.firstOrNull { it.long("giftId") == giftId }?.long("goldPrice") ?: 0L

internal fun StandInServer.gameRoutes() {
    route("/room/fans/getUserRoomInfo") { call ->
        val roomUid = call.long("roomUid")
        val owner = user(roomUid) ?: throw ApiError(404, "Room not found")
        val member = fansMember(roomUid, call.me())
        JsonObject().apply {
            add("roomFansUser", JsonObject().apply {
                addProperty("uid", roomUid)
                addProperty("avatar", owner.get("avatar")?.asString)
                addProperty("fansNick", "${owner.get("nick")?.asString}'s fans")
                addProperty("fansNum", list("fansMembers").count { it.long("roomUid") == roomUid })
                addProperty("goldNum", config.get("fansJoinPrice").asLong)
                addProperty("status", if (member != null) 1 else 0)
            })
            if (member != null) add("roomFansLevel", fansLevel(member))
            add("taskList", lists["fansTasks"])
        }
    }
    route("/room/fans/joinRoomFans") { call ->
        val roomUid = call.long("roomUid")
        if (user(roomUid) == null) throw ApiError(404, "Room not found")
        if (fansMember(roomUid, call.me()) != null) throw ApiError(400, "Already in this fans group")
        spend(call.uid, config.get("fansJoinPrice").asLong)
        add("fansMembers", JsonObject().apply {
            addProperty("roomUid", roomUid); addProperty("uid", call.uid); addProperty("points", 0)
        })
        JsonPrimitive(true)
    }
    route("/room/fans/quitRoomFans") { call ->
        val member = fansMember(call.long("roomUid"), call.me()) ?: throw ApiError(400, "Not in this fans group")
        lists["fansMembers"]!!.remove(member)
        null
    }
    /** The caller's place in the room's fans group, as the room header shows it: 0 the owner, 1 not joined, 2 a member at levelSeq. */
    route("/room/fans/getUserRoomFansLevel") { call ->
        val roomUid = call.long("roomUid")
        if (user(roomUid) == null) throw ApiError(404, "Room not found")
        val member = fansMember(roomUid, call.me())
        JsonObject().apply {
            addProperty("status", if (call.uid == roomUid) 0 else if (member == null) 1 else 2)
            if (member != null) add("levelSeq", fansLevel(member).get("levelSeq"))
        }
    }
    route("/room/fans/getUserRoomLevelRightInfo") { call ->
        val mine = fansLevel(fansMember(call.long("roomUid"), call.me())).long("levelSeq")
        array(seed("fansLevels").map { level ->
            level.deepCopy().apply { addProperty("status", if (level.long("level") <= mine) 2 else if (level.long("level") == mine + 1) 1 else 0) }
        })
    }
    route("/room/fans/member/rankList") { call ->
        val members = list("fansMembers").filter { it.long("roomUid") == call.long("roomUid") }.sortedByDescending { it.long("points") }
        call.page(members.mapIndexedNotNull { i, m ->
                user(m.long("uid"))?.let { u ->
                    JsonObject().apply {
                        addProperty("uid", m.long("uid")); addProperty("rank", i + 1); addProperty("currentNum", m.long("points"))
                        add("nick", u.get("nick")); add("avatar", u.get("avatar"))
                    }
                }
            })
    }

    route("/game/collector/getInfo") { JsonObject().apply { add("giftList", lists["wishGifts"]) } }
    route("/game/collector/getPurseInfo") { call -> purse(call.me()) }
    route("/game/collector/addProgress") { call ->
        val rate = wishValue(call) * 100f / wishTarget(call).long("goldPrice")
        JsonObject().apply { addProperty("rates", rate); addProperty("proportion", "${rate.toInt()}%") }
    }
    route("/game/collector/receive") { call ->
        val target = wishTarget(call)
        val value = wishValue(call)
        if (value == 0L) throw ApiError(400, "Add materials first")
        val held = purse(call.uid).map { it.asJsonObject }
        val used = JsonParser.parseString(call.params["gifts"]!!).asJsonArray.map { element ->
            val gift = held.first { it.long("giftId") == element.asJsonObject.long("giftId") }
            gift.addProperty("userGiftPurseNum", gift.long("userGiftPurseNum") - element.asJsonObject.long("giftNum"))
            JsonObject().apply {
                listOf("giftId", "giftName", "goldPrice", "picUrl").forEach { add(it, gift.get(it)) }
                add("giftNum", element.asJsonObject.get("giftNum")); addProperty("finishTotal", gift.long("goldPrice") * element.asJsonObject.long("giftNum"))
            }
        }
        val won = random.nextDouble() * target.long("goldPrice") < value
        add("wishRecords", JsonObject().apply {
            addProperty("id", nextId++); addProperty("uid", call.uid); addProperty("success", won); addProperty("type", if (won) 1 else 2)
            listOf("giftId", "giftName", "goldPrice", "picUrl").forEach { add(it, target.get(it)) }
            addProperty("giftNum", 1); addProperty("total", target.long("goldPrice"))
            addProperty("finishTotal", value); addProperty("createTime", System.currentTimeMillis()); add("materials", array(used))
        })
        if (won) target.deepCopy() else JsonObject().apply { addProperty("giftId", 0) }
    }

    /** The wishes made, newest first: the caller's (record, and a record's materials in detail), everyone's granted ones (rank), the luckiest of those (luckyRank: won with the smallest share of the wish's price). */
    route("/game/collector/record") { call -> call.page(list("wishRecords").filter { it.long("uid") == call.me() }.reversed().map { w -> w.deepCopy().apply { remove("materials") } }) }
    route("/game/collector/detail") { call ->
        list("wishRecords").firstOrNull { it.long("id") == call.long("recordId") && it.long("uid") == call.me() }?.getAsJsonArray("materials") ?: throw ApiError(404, "No such wish")
    }
    fun wisher(w: JsonObject) = JsonObject().apply {
        addProperty("uid", w.long("uid")); user(w.long("uid"))?.let { u -> listOf("nick", "avatar", "erbanNo", "vipUser").forEach { k -> u.get(k)?.let { add(k, it) } } }
    }
    val granted = { list("wishRecords").filter { it.get("success")?.asBoolean == true } }
    route("/game/collector/rank") { call ->
        call.page(granted().reversed().map { w -> wisher(w).apply { add("giftName", w.get("giftName")); add("createTime", w.get("createTime")) } })
    }
    route("/game/collector/luckyRank") { call ->
        call.page(granted().sortedBy { it.long("finishTotal").toDouble() / it.long("total") }.mapIndexed { i, w ->
            wisher(w).apply {
                addProperty("rank", i + 1); add("giftName", w.get("giftName")); add("giftPic", w.get("picUrl")); add("goldPrice", w.get("goldPrice"))
                addProperty("giftNum", 1); addProperty("rate", w.long("finishTotal") * 100f / w.long("total"))
            }
        })
    }

    route("/lucky/rabbit/getInfo") { call ->
        JsonObject().apply { addProperty("goldNum", gold(call.me())); add("optionList", lists["rabbitOptions"]) }
    }
    /** Lucky rabbit prizes, newest first: the caller's (record), and everyone's worth at least one play (luckyRecord). */
    fun rabbitPrizes(mine: Long?): List<JsonObject> = list("rabbitRecords").filter { mine == null || it.long("uid") == mine }.reversed().flatMap { r ->
        r.getAsJsonArray("gifts")?.map { g -> g.asJsonObject.deepCopy().apply {
            addProperty("uid", r.long("uid")); add("createTime", r.get("createTime"))
            user(r.long("uid"))?.let { u -> listOf("nick", "avatar", "vipUser").forEach { k -> u.get(k)?.let { add(k, it) } } }
        } }.orEmpty()
    }
    route("/lucky/rabbit/record") { call -> call.page(rabbitPrizes(call.me())) }
    route("/lucky/rabbit/luckyRecord") { call -> call.page(rabbitPrizes(null).filter { giftPrice(it.long("giftId")) >= config.get("rabbitPrice").asLong }) }
    route("/lucky/rabbit/travel") { call ->
        val plays = call.long("stNum")
        if (plays !in setOf(1L, 10L, 100L)) throw ApiError(400, "Play 1, 10 or 100 times")
        spend(call.me(), plays * config.get("rabbitPrice").asLong)
        val won = (1..plays).map { draw(seed("rabbitOptions")) }.groupBy { it.long("giftId") }
        val results = won.values.map { same ->
            JsonObject().apply {
                addProperty("picUrl", same[0].get("picUrl").asString)
                addProperty("goldPrice", giftPrice(same[0].long("giftId")))
                addProperty("giftNum", same.size); addProperty("total", same.size); addProperty("prizeType", 1)
            }
        }
        val before = list("rabbitRecords").filter { it.long("uid") == call.uid }.sumOf { it.long("stNum") }
        add("rabbitRecords", JsonObject().apply {
            addProperty("uid", call.uid); addProperty("stNum", plays); addProperty("createTime", System.currentTimeMillis())
            add("gifts", array(won.values.map { same ->
                JsonObject().apply { add("giftId", same[0].get("giftId")); add("giftName", same[0].get("name")); add("picUrl", same[0].get("picUrl")); addProperty("giftNum", same.size) }
            }))
        })
        luckyStar(call, before, before + plays)
        JsonObject().apply { add("commonGiftVOS", array(results)) }
    }

    timeMachineRoutes()

    route("/redpacket/getConfig") { config.get("redPacketConfig") }
    /** A packet's coins are split when it is sent: each share random, at least 1, all adding up to the amount. */
    route("/redpacket/push") { call ->
        val limits = config.getAsJsonObject("redPacketConfig")
        val amount = call.long("amount")
        val num = call.long("num")
        if (amount !in limits.long("minAmount")..limits.long("maxAmount")) throw ApiError(400, "Amount out of range")
        if (num !in limits.long("minCount")..limits.long("maxCount") || num > amount) throw ApiError(400, "Count out of range")
        if (user(call.long("roomUid")) == null) throw ApiError(404, "Room not found")
        spend(call.me(), amount - useVoucher(call, amount))
        val spare = (amount - num).toInt()
        val cuts = (1 until num).map { random.nextInt(spare + 1) }.sorted()
        val shares = (listOf(0) + cuts + listOf(spare)).zipWithNext { a, b -> b - a + 1L }
        val sender = user(call.uid)!!
        val packet = JsonObject().apply {
            addProperty("id", nextId++); addProperty("roomUid", call.long("roomUid")); addProperty("uid", call.uid)
            addProperty("userNick", sender.get("nick")?.asString.orEmpty()); addProperty("userAvatar", sender.get("avatar")?.asString.orEmpty())
            addProperty("msg", call.params["msg"].orEmpty()); addProperty("redAmount", amount); addProperty("totalNum", num)
            addProperty("type", call.long("type")); addProperty("delayTime", call.long("delayTime"))
            addProperty("createTime", System.currentTimeMillis().toString()); addProperty("redStatus", 0)
            add("shares", array(shares.map { JsonPrimitive(it) })); add("grabs", JsonArray())
            addProperty("pullTime", System.currentTimeMillis() + call.long("delayTime") * 60_000)
        }
        add("redPackets", packet)
        // The room gets the packet's message from its sender (107/1071; a delayed one 107/1074, with its delay, opening time and
        // the room's title), and its icon (event 133) with the time it opens.
        val delayed = call.long("delayTime") > 0
        val message = JsonObject().apply { listOf("id", "msg", "redStatus", "type", "roomUid", "uid", "userAvatar", "userNick").forEach { add(it, packet.get(it)) } }
        if (delayed) message.apply { add("delayTime", packet.get("delayTime")); add("pullTime", packet.get("pullTime")); add("title", roomOf(call.long("roomUid"))?.get("title")) }
        RoomSocketStandIn.roomMessage(call.long("roomUid"), call.uid, JsonObject().apply { addProperty("first", 107); addProperty("second", if (delayed) 1074 else 1071); add("data", message) }.toString())
        redPacketNotice(packet)
        packet.deepCopy().apply { remove("shares"); remove("grabs") }
    }
    fun packet(call: Call) = list("redPackets").lastOrNull {
        if (call.params["redpacketId"].isNullOrEmpty()) it.long("roomUid") == call.long("roomUid") else it.long("id") == call.long("redpacketId")
    } ?: throw ApiError(404, "No red packet")
    /** The packet as the caller sees it: getAmount names the caller's own grab, balance their coins. */
    fun view(packet: JsonObject, uid: Long) = packet.deepCopy().apply {
        val grab = packet.getAsJsonArray("grabs").map { it.asJsonObject }.firstOrNull { it.long("uid") == uid }
        remove("shares"); remove("grabs")
        addProperty("grapNum", packet.getAsJsonArray("grabs").size())
        if (grab != null) addProperty("getAmount", grab.long("amount"))
        addProperty("balance", gold(uid))
    }
    /** As the opening screen reads it: redAmount is what the caller got (0: the packet is all grabbed). */
    fun opened(packet: JsonObject, uid: Long) = view(packet, uid).apply { addProperty("redAmount", get("getAmount")?.asLong ?: 0L) }
    /** No packet while one still waits for the caller (the screen keeps its closed cover and Open), else as [opened]. */
    route("/redpacket/info") { call ->
        val packet = packet(call)
        val waiting = packet.getAsJsonArray("shares").size() > 0 && packet.getAsJsonArray("grabs").none { it.asJsonObject.long("uid") == call.me() }
        if (waiting) null else opened(packet, call.me())
    }
    /** Takes the next share; userNo marks the grab made by this call. */
    route("/redpacket/take") { call ->
        val packet = packet(call)
        val grabs = packet.getAsJsonArray("grabs")
        if (System.currentTimeMillis() < packet.long("pullTime")) throw ApiError(400, "This red packet opens later")
        if (grabs.any { it.asJsonObject.long("uid") == call.me() }) throw ApiError(400, "Already grabbed")
        val shares = packet.getAsJsonArray("shares")
        if (shares.size() > 0) {
            val amount = shares.remove(0).asLong
            user(call.uid)!!.addProperty("goldNum", gold(call.uid) + amount)
            grabs.add(JsonObject().apply { addProperty("uid", call.uid); addProperty("amount", amount); addProperty("time", System.currentTimeMillis()) })
            if (shares.size() == 0) packet.addProperty("redStatus", 1).also { redPacketNotice(packet) }
        }
        opened(packet, call.uid).apply { if (has("getAmount")) addProperty("userNo", "${call.uid}") }
    }
    route("/redpacket/detail") { call ->
        val packet = list("redPackets").firstOrNull { it.long("id") == call.long("redpacketId") } ?: throw ApiError(404, "No red packet")
        val grabs = packet.getAsJsonArray("grabs").map { it.asJsonObject }
        val best = grabs.maxByOrNull { it.long("amount") }
        view(packet, call.me()).apply {
            add("nick", get("userNick")); add("avatar", get("userAvatar"))
            best?.let { addProperty("maxUid", it.long("uid")) }
            add("userDetailList", array(grabs.map { g ->
                JsonObject().apply {
                    addProperty("uid", g.long("uid")); addProperty("redAmount", g.long("amount")); addProperty("createTime", g.long("time").toString())
                    user(g.long("uid"))?.let { u -> add("userNick", u.get("nick")); add("userAvatar", u.get("avatar")) }
                    addProperty("best", g === best)
                }
            }))
        }
    }
    /** type 1: packets the caller sent, type 2: packets they grabbed; newest first. */
    route("/redpacket/record") { call ->
        val me = call.me()
        val size = call.long("pageSize").takeIf { it > 0 } ?: 20
        val mine = list("redPackets").filter { p ->
            if (call.long("type") == 1L) p.long("uid") == me else p.getAsJsonArray("grabs").any { it.asJsonObject.long("uid") == me }
        }.reversed()
        array(mine.drop(((call.long("pageNum").coerceAtLeast(1) - 1) * size).toInt()).take(size.toInt()).map { view(it, me) })
    }
    /** The caller's vouchers: type 1 (or 0) usable, 2 used, 3 expired unused. */
    route("/redpacket/getVoucherList") { call ->
        val now = System.currentTimeMillis()
        array(vouchers(call.me()).filter { v ->
            when (call.long("type")) {
                2L -> v.get("used").asBoolean
                3L -> !v.get("used").asBoolean && v.long("endTime") < now
                else -> !v.get("used").asBoolean && v.long("endTime") >= now
            }
        })
    }
    roomEntryRoutes()
    globalTravelRoutes()
    starTrekRoutes()
}

/**
 * Boost party / space travel: coins buy star light (travel) or space energy (space travel) in the
 * seeded packs; each trip spends one unit per draw from the trip's seeded prize pool (too few units: 2112 for
 * travel, 2116 for space travel, on which the app offers the boost party).
 */
private fun StandInServer.starTrekRoutes() {
    fun units(uid: Long, kind: String): Long { gold(uid); return user(uid)!!.long(kind) }
    fun boost(call: Call, kind: String) {
        val pack = seed("boostPacks").firstOrNull { it.long("type") == call.long("type") && it.get("kind").asString == kind }
            ?: throw ApiError(400, "Pick a pack")
        spend(call.me(), pack.long("price"))
        user(call.uid)!!.addProperty(kind, units(call.uid, kind) + pack.long("units"))
    }
    fun trip(call: Call, kind: String, pool: String): JsonObject {
        val times = call.long("stNum")
        if (times <= 0) throw ApiError(400, "Pick how many trips")
        val left = units(call.me(), kind)
        if (times > left) throw ApiError(if (kind == "lightNum") 2112 else 2116, "Not enough energy")
        user(call.uid)!!.addProperty(kind, left - times)
        val won = (1..times).map { draw(seed(pool)) }.groupBy { it.get("name").asString }.map { (name, same) ->
            JsonObject().apply {
                addProperty("giftName", name); addProperty("giftNum", same.size); addProperty("picUrl", same[0].get("icon").asString)
                addProperty("goldPrice", same[0].long("coin"))
            }
        }
        won.forEach { g ->
            add("starTrekRecords", g.deepCopy().apply { addProperty("uid", call.uid); addProperty("kind", kind); addProperty("createTime", System.currentTimeMillis()) })
        }
        return JsonObject().apply { add("commonGiftVOS", array(won)); add("additionalGiftVOS", JsonArray()) }
    }
    fun records(call: Call, kind: String): JsonArray {
        val size = call.long("pageSize").takeIf { it > 0 } ?: 20
        return array(list("starTrekRecords").filter { it.long("uid") == call.me() && it.get("kind").asString == kind }.reversed()
            .drop(((call.long("pageNum").coerceAtLeast(1) - 1) * size).toInt()).take(size.toInt()))
    }
    route("/room/boost/boostPurse") { call -> boost(call, "lightNum"); null }
    route("/room/boost/spaceBoostPurse") { call -> boost(call, "spaceNum"); null }
    route("/gift/starTrek/purse") { call ->
        JsonObject().apply { addProperty("uid", call.me()); addProperty("goldNum", gold(call.uid)); addProperty("lightNum", units(call.uid, "lightNum")); addProperty("spaceNum", units(call.uid, "spaceNum")) }
    }
    route("/gift/starTrek/travel") { call -> trip(call, "lightNum", "starTrekPool") }
    route("/gift/starTrek/spaceTravel") { call -> trip(call, "spaceNum", "spacePool") }
    // A pool's prizes in the form the prize list reads (giftName, picUrl, goldPrice), as a trip gives them.
    fun prizes(pool: String) = array(seed(pool).map { p ->
        JsonObject().apply { addProperty("giftName", p.get("name").asString); addProperty("picUrl", p.get("icon").asString); addProperty("goldPrice", p.long("coin")); p.get("prize")?.let { add("prize", it) } }
    })
    route("/gift/starTrek/getPrizePoolGift") { prizes("starTrekPool") }
    route("/gift/starTrek/getSpacePrizePoolGift") { prizes("spacePool") }
    route("/gift/starTrek/record") { call -> records(call, "lightNum") }
    route("/gift/starTrek/spaceRecord") { call -> records(call, "spaceNum") }
}

/**
 * Global travel (FV): rounds of [FV_BET] s of betting on the seeded cities, [FV_DRAW] s of draw and
 * [FV_RESULT] s of result, one after another since the epoch. When a round's betting has closed its
 * city is drawn by the seeded weights and each bet on it pays goldNum × the city's "times".
 */
private const val FV_BET = 30L
private const val FV_DRAW = 10L
private const val FV_RESULT = 5L
private const val FV_ROUND = FV_BET + FV_DRAW + FV_RESULT

private fun StandInServer.settledRound(roundId: Long): JsonObject? {
    list("fvRounds").firstOrNull { it.long("roundId") == roundId }?.let { return it }
    if (System.currentTimeMillis() / 1000 < roundId * FV_ROUND + FV_BET) return null
    val city = draw(seed("fvCities"))
    val round = JsonObject().apply {
        addProperty("roundId", roundId); addProperty("cityId", city.long("cityId"))
        addProperty("lotteryTime", (roundId * FV_ROUND + FV_BET) * 1000)
    }
    add("fvRounds", round)
    list("fvBets").filter { it.long("roundId") == roundId && it.long("cityId") == city.long("cityId") }.forEach { bet ->
        val won = bet.long("goldNum") * city.long("times")
        user(bet.long("uid"))!!.addProperty("goldNum", gold(bet.long("uid")) + won)
        bet.addProperty("won", won)
    }
    return round
}

private fun StandInServer.fvBets(roundId: Long, uid: Long) = list("fvBets").filter { it.long("roundId") == roundId && it.long("uid") == uid }
    .groupBy { it.long("cityId") }.map { (cityId, bets) ->
        JsonObject().apply { addProperty("cityId", cityId); addProperty("goldNum", bets.sumOf { it.long("goldNum") }) }
    }

private fun StandInServer.fvResult(round: JsonObject, uid: Long) = JsonObject().apply {
    addProperty("roundId", round.long("roundId")); addProperty("cityId", round.long("cityId"))
    addProperty("createTime", round.long("lotteryTime"))
    addProperty("lotteryGoldNum", list("fvBets").filter { it.long("roundId") == round.long("roundId") && it.long("uid") == uid }.sumOf { it.long("won") })
    add("cityDTOList", array(fvBets(round.long("roundId"), uid).onEach { it.addProperty("isPick", it.long("cityId") == round.long("cityId")) }))
}

private fun StandInServer.globalTravelRoutes() {
    // At each round's result time its city is drawn and every room is told (room event 128, which the dialog waits for).
    Timer("fv-rounds", true).scheduleAtFixedRate(timerTask {
        runCatching {
            synchronized(this@globalTravelRoutes) { settledRound(System.currentTimeMillis() / 1000 / FV_ROUND) }
            RoomSocketStandIn.systemNotice(128)
        }
    }, Math.floorMod((FV_BET + FV_DRAW) * 1000 - System.currentTimeMillis(), FV_ROUND * 1000), FV_ROUND * 1000)
    route("/pongpong/getInfo") { call ->
        val now = System.currentTimeMillis() / 1000
        val roundId = now / FV_ROUND
        val offset = now % FV_ROUND
        val step = if (offset < FV_BET) 1 else if (offset < FV_BET + FV_DRAW) 2 else 3
        val round = settledRound(roundId)
        JsonObject().apply {
            addProperty("uid", call.me()); addProperty("goldNum", gold(call.uid)); addProperty("step", step)
            addProperty("countdown", when (step) { 1 -> FV_BET - offset + 10; 2 -> FV_BET + FV_DRAW - offset + 5; else -> FV_ROUND - offset })
            addProperty("startTime", (roundId * FV_ROUND * 1000).toString())
            // Every city in cityId order (the dialog writes entry i into grid cell i), 0 where nothing is bet.
            val bets = fvBets(roundId, call.uid)
            add("userPutInList", array(seed("fvCities").sortedBy { it.long("cityId") }.map { city ->
                JsonObject().apply { addProperty("cityId", city.long("cityId")); addProperty("goldNum", bets.firstOrNull { it.long("cityId") == city.long("cityId") }?.long("goldNum") ?: 0) }
            }))
            add("historyResult", array(list("fvRounds").filter { it.long("roundId") < roundId || step == 3 }.takeLast(10).reversed()
                .map { JsonObject().apply { addProperty("cityId", it.long("cityId")) } }))
            if (round != null && step == 3) {
                add("lotteryCity", JsonObject().apply { addProperty("cityId", round.long("cityId")) })
                add("userResultDTO", fvResult(round, call.uid))
            }
        }
    }
    route("/pongpong/travel") { call ->
        val now = System.currentTimeMillis() / 1000
        if (now % FV_ROUND >= FV_BET) throw ApiError(400, "Betting has closed for this round")
        if (seed("fvCities").none { it.long("cityId") == call.long("cityId") }) throw ApiError(400, "Pick a city")
        val amount = call.long("goldNum")
        if (amount <= 0) throw ApiError(400, "Pick an amount")
        spend(call.me(), amount)
        add("fvBets", JsonObject().apply {
            addProperty("roundId", now / FV_ROUND); addProperty("uid", call.uid); addProperty("cityId", call.long("cityId")); addProperty("goldNum", amount)
        })
        null
    }
    route("/pongpong/myRank") { call ->
        val me = call.me()
        list("fvBets").filter { it.long("uid") == me }.map { it.long("roundId") }.distinct().mapNotNull { settledRound(it) }
        val size = call.long("pageSize").takeIf { it > 0 } ?: 20
        array(list("fvRounds").filter { r -> list("fvBets").any { it.long("uid") == me && it.long("roundId") == r.long("roundId") } }
            .reversed().drop(((call.long("pageNum").coerceAtLeast(1) - 1) * size).toInt()).take(size.toInt()).map { fvResult(it, me) })
    }
    route("/pongpong/getCityRank") { call ->
        val size = call.long("pageSize").takeIf { it > 0 } ?: 20
        array(list("fvRounds").reversed().drop(((call.long("pageNum").coerceAtLeast(1) - 1) * size).toInt()).take(size.toInt()).map { r ->
            JsonObject().apply {
                addProperty("id", r.long("roundId")); addProperty("cityId", r.long("cityId"))
                addProperty("lotteryTime", r.long("lotteryTime")); addProperty("createTime", r.long("lotteryTime").toString())
            }
        })
    }
    // Today's lucky players: the coins each won on the rounds drawn since midnight, most first; the caller's own row (rank 0 when not ranked).
    route("/pongpong/luckyUserRank") { call ->
        val me = call.me()
        val midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
        val today = list("fvRounds").filter { it.long("lotteryTime") >= midnight }.map { it.long("roundId") }.toSet()
        val ranked = list("fvBets").filter { it.long("roundId") in today && it.long("won") > 0 }.groupBy { it.long("uid") }
            .map { (uid, bets) -> uid to bets.sumOf { it.long("won") } }.sortedByDescending { it.second }
        fun row(uid: Long, rank: Int, total: Long) = JsonObject().apply {
            addProperty("uid", uid); addProperty("rank", rank); addProperty("total", total)
            user(uid)?.let { u -> listOf("nick", "avatar", "gender", "vipUser").forEach { k -> u.get(k)?.let { add(k, it) } } }
        }
        val mine = ranked.indexOfFirst { it.first == me }
        JsonObject().apply {
            add("rankVOList", array(ranked.mapIndexed { i, (uid, total) -> row(uid, i + 1, total) }))
            add("myRankVO", row(me, mine + 1, ranked.getOrNull(mine)?.second ?: 0))
        }
    }
}


/** The red packet vouchers of [uid]: the seed's redPacketVouchers, copied on first use, each valid validDays from then. */
private fun StandInServer.vouchers(uid: Long): List<JsonObject> {
    if (list("vouchers").none { it.long("uid") == uid }) seed("redPacketVouchers").forEach { v ->
        add("vouchers", v.deepCopy().apply {
            addProperty("id", nextId++); addProperty("uid", uid); addProperty("used", false)
            addProperty("endTime", System.currentTimeMillis() + v.long("validDays") * 86_400_000)
        })
    }
    return list("vouchers").filter { it.long("uid") == uid }
}

/** The discount of the voucher a packet of [amount] is sent with (voucherId), which is then used; 0 without one. */
private fun StandInServer.useVoucher(call: Call, amount: Long): Long {
    if (call.params["voucherId"].isNullOrEmpty()) return 0
    val voucher = vouchers(call.me()).firstOrNull { it.long("id") == call.long("voucherId") } ?: throw ApiError(404, "No such voucher")
    if (voucher.get("used").asBoolean || voucher.long("endTime") < System.currentTimeMillis()) throw ApiError(400, "This voucher can't be used")
    if (amount < voucher.long("thresholdAmount") || voucher.long("type").let { it != 2L && it != call.long("type") }) throw ApiError(400, "This voucher doesn't fit this red packet")
    voucher.addProperty("used", true)
    return voucher.long("discountAmount")
}

/** Tells the room of [packet] (event 133) whether it has a packet waiting (redStatus 0) and when it opens (107/1072). */
private fun StandInServer.redPacketNotice(packet: JsonObject) {
    val room = list("rooms").firstOrNull { it.long("uid") == packet.long("roomUid") } ?: return
    val change = JsonObject().apply { add("redStatus", packet.get("redStatus")); add("pullTime", packet.get("pullTime")) }
    RoomSocketStandIn.systemNotice(133, JsonObject().apply { addProperty("first", 107); addProperty("second", 1072); add("data", change) }.toString(), room.long("roomId"))
}

/**
 * The time machine of each room: gifts sent there since its round began fill it (progress of seed
 * timeMachine.target coins, event 115); full, its ceremony starts (117, status 2) and after ceremonySeconds
 * every contributor of the round gets prizes drawn from timeMachine.prizes, one per tenth of the target given
 * (at least 1, at most 5), put in their backpack (116 with the prizes, status 3); settledSeconds later the next
 * round opens (118 with status 1, status 0).
 */
private val machineTimer = Timer("time-machine", true)

private fun StandInServer.machine(room: JsonObject): JsonObject = list("timeMachines").firstOrNull { it.long("roomId") == room.long("roomId") }
    ?: JsonObject().apply { addProperty("roomId", room.long("roomId")); addProperty("status", 0); addProperty("roundStart", 0) }.also { add("timeMachines", it) }

/** The round's gifts in [room] summed by sender, biggest first: the time machine's contributions. */
private fun StandInServer.contributions(room: JsonObject): List<JsonObject> {
    val since = machine(room).long("roundStart")
    return list("giftRecords").filter { it.long("roomUid") == room.long("uid") && it.long("time") >= since }.groupBy { it.long("uid") }
        .map { (uid, sent) -> uid to sent.sumOf { giftGold(it) } }
        .sortedByDescending { it.second }
        .mapIndexed { i, (uid, value) ->
            val u = user(uid)
            JsonObject().apply {
                addProperty("uid", uid); addProperty("rank", i + 1); addProperty("val", value)
                listOf("nick", "avatar", "erbanNo").forEach { k -> u?.get(k)?.let { add(k, it) } }
                addProperty("bossStatus", if (i == 0) 1 else 0)
            }
        }
}

/** A gift was sent in the room of [roomUid]: its time machine moves on (115), and is full at 100 (117). */
internal fun StandInServer.timeMachineGift(roomUid: Long) {
    val room = roomOf(roomUid) ?: return
    val machine = machine(room)
    if (machine.long("status") > 1) return
    val conf = config.getAsJsonObject("timeMachine")
    val progress = minOf(100L, contributions(room).sumOf { it.long("val") } * 100 / conf.long("target"))
    machine.addProperty("status", 1); machine.addProperty("progress", progress)
    RoomSocketStandIn.gameNotice(room.long("roomId"), 115, JsonObject().apply { addProperty("progress", progress) }.toString())
    if (progress < 100) return
    machine.addProperty("status", 2)
    RoomSocketStandIn.gameNotice(room.long("roomId"), 117, "{}")
    machineTimer.schedule(timerTask { synchronized(this@timeMachineGift) { settle(room) } }, conf.long("ceremonySeconds") * 1000)
}

/** The round's contributors get their prizes; the room is told (116) and the next round opens settledSeconds later (118). */
private fun StandInServer.settle(room: JsonObject) {
    val conf = config.getAsJsonObject("timeMachine")
    val prizes = conf.getAsJsonArray("prizes").map { it.asJsonObject }
    val winners = contributions(room).map { c ->
        val draws = (c.long("val") * 10 / conf.long("target")).coerceIn(1, 5)
        val won = (1..draws).map { draw(prizes) }.groupBy { it.long("giftId") }.map { (_, same) ->
            putInBackpack(c.long("uid"), same[0], same.size.toLong())
            JsonObject().apply {
                listOf("giftId", "giftName", "goldPrice").forEach { add(it, same[0].get(it)) }
                add("picUrl", same[0].get("giftUrl")); addProperty("giftNum", same.size); addProperty("prizeType", 1); addProperty("type", 1)
            }
        }
        c.deepCopy().apply { add("gifts", array(won)) }
    }
    add("timeMachineRounds", JsonObject().apply { addProperty("roomId", room.long("roomId")); addProperty("time", System.currentTimeMillis()); add("winners", array(winners)) })
    val machine = machine(room).apply { addProperty("status", 3); addProperty("progress", 0) }
    val data = JsonObject().apply {
        add("timeMachineGiftListRespVO", array(winners.map { w -> JsonObject().apply { add("uid", w.get("uid")); add("giftVOs", w.get("gifts")) } }))
        add("settleRankResponse", settlement(room))
    }
    val custom = JsonObject().apply { addProperty("first", 90); addProperty("second", 903); add("data", data) }
    RoomSocketStandIn.gameNotice(room.long("roomId"), 116, JsonObject().apply { addProperty("custom", custom.toString()) }.toString())
    machineTimer.schedule(timerTask {
        synchronized(this@settle) { machine.addProperty("status", 0); machine.addProperty("roundStart", System.currentTimeMillis()) }
        RoomSocketStandIn.gameNotice(room.long("roomId"), 118, JsonObject().apply { addProperty("timeMachineStatus", 1) }.toString())
    }, conf.long("settledSeconds") * 1000)
}

/** The last round of [room] as the settlement list shows it: a row per winner and prize (type 1), or none yet (type 0). */
private fun StandInServer.settlement(room: JsonObject): JsonObject {
    val last = list("timeMachineRounds").lastOrNull { it.long("roomId") == room.long("roomId") }
    val rows = last?.getAsJsonArray("winners")?.map { it.asJsonObject }?.flatMap { w ->
        w.getAsJsonArray("gifts").map { it.asJsonObject }.map { g ->
            w.deepCopy().apply {
                remove("gifts"); add("giftName", g.get("giftName")); add("giftNum", g.get("giftNum")); add("picUrl", g.get("picUrl"))
                addProperty("giftGold", g.long("goldPrice") * g.long("giftNum"))
            }
        }
    }.orEmpty()
    return JsonObject().apply { addProperty("type", if (last == null) 0 else 1); addProperty("comtext", ""); add("list", array(rows)) }
}

private fun StandInServer.timeMachineRoutes() {
    fun room(call: Call) = list("rooms").firstOrNull { it.long("roomId") == call.long("roomId") } ?: throw ApiError(404, "Room not found")
    route("/timeMachine/contributeList") { call -> array(contributions(room(call))) }
    route("/timeMachine/settleRank") { call -> settlement(room(call)) }
    /** The room's rounds, newest first: the day each ended and the prizes it gave. */
    route("/timeMachine/historyList") { call ->
        val roomId = room(call).long("roomId")
        call.page(list("timeMachineRounds").filter { it.long("roomId") == roomId }.reversed().map { r ->
            val gifts = r.getAsJsonArray("winners").flatMap { it.asJsonObject.getAsJsonArray("gifts") }.map { it.asJsonObject }.groupBy { it.long("giftId") }
            JsonObject().apply {
                addProperty("date", java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(java.util.Date(r.long("time"))))
                add("list", array(gifts.values.map { same ->
                    JsonObject().apply {
                        listOf("giftId", "giftName", "picUrl").forEach { add(it, same[0].get(it)) }
                        addProperty("giftNum", same.sumOf { it.long("giftNum") }); add("giftPrice", same[0].get("goldPrice"))
                    }
                }))
            }
        })
    }
}

/**
 * The lucky star of the lucky rabbit: each player's every seed luckyStar.every-th play wins a prize drawn from its
 * pool, put in their backpack; the room of roomId is told (event 129 with the 44/731 attachment naming the winner).
 */
private fun StandInServer.luckyStar(call: Call, playedBefore: Long, playedNow: Long) {
    val conf = config.getAsJsonObject("luckyStar")
    val stars = playedNow / conf.long("every") - playedBefore / conf.long("every")
    if (stars <= 0) return
    val prize = draw(conf.getAsJsonArray("prizes").map { it.asJsonObject })
    putInBackpack(call.uid, prize, stars)
    val params = JsonObject().apply {
        add("nick", user(call.uid)?.get("nick")); addProperty("uid", call.uid)
        listOf("giftId", "giftName", "giftType", "goldPrice").forEach { add(it, prize.get(it)) }
        add("picUrl", prize.get("giftUrl")); addProperty("count", stars); addProperty("actType", 1); add("actName", conf.get("actName"))
    }
    val custom = JsonObject().apply { addProperty("first", 44); addProperty("second", 731); add("data", JsonObject().apply { add("params", params) }) }
    RoomSocketStandIn.gameNotice(call.long("roomId"), 129, JsonObject().apply { addProperty("custom", custom.toString()) }.toString())
}

/**
 * Bosom friends on mic together: [uid] took a seat in the room of [roomUid] where [seated] sit. For each of them who is
 * [uid]'s bosom friend (an agreed request), the fields of the room's event 112: a 70/701 attachment naming both and
 * the effect to play (seed bosomMicEffect, a file this server serves).
 */
internal fun StandInServer.bosomFriendsOnMic(roomUid: Long, uid: Long, seated: Collection<Long>): List<String> {
    val room = roomOf(roomUid) ?: return emptyList()
    val me = user(uid) ?: return emptyList()
    return list("gfRecords").filter { it.long("status") == 1L }.mapNotNull { r ->
        val friend = when (uid) { r.long("inviteUid") -> r.long("gfUid"); r.long("gfUid") -> r.long("inviteUid"); else -> 0L }
        val f = user(friend)?.takeIf { friend in seated } ?: return@mapNotNull null
        val info = JsonObject().apply {
            add("micNick", me.get("nick")); add("micAvatar", me.get("avatar")); add("greatFriendNick", f.get("nick")); add("greatFriendAvatar", f.get("avatar"))
            add("greatFriendTitle", r.get("gfTitle")); add("recordId", r.get("recordId"))
            addProperty("micPicUrl", System.getProperty(com.sysaza.base.net.ApiHost.PROPERTY) + config.get("bosomMicEffect").asString)
            addProperty("roomUid", roomUid); add("roomId", room.get("roomId")); add("roomName", room.get("title"))
        }
        val custom = JsonObject().apply { addProperty("first", 70); addProperty("second", 701); add("data", info) }
        JsonObject().apply { addProperty("custom", custom.toString()) }.toString()
    }
}

/** [room] with the seconds its timer has left (roomTimer, 0 when none runs). */
internal fun StandInServer.withTimer(room: JsonObject) = room.apply {
    addProperty("roomTimer", maxOf(0L, (long("timerEnd") - System.currentTimeMillis() + 999) / 1000))
}

/** What a room offers beside its seats: its game entries (seed gameConf, with the room's time machine) and the running activities (seed activities). */
private fun StandInServer.roomEntryRoutes() {
    fun activity(a: JsonObject) = a.deepCopy().apply {
        get("skipUrl")?.asString?.let { addProperty("skipUrl", url(it)) }
    }
    route("/gift/starTrek/v2/getConf") { call ->
        val room = list("rooms").firstOrNull { it.long("roomId") == call.long("roomId") } ?: throw ApiError(404, "Room not found")
        val machine = machine(room)
        config.getAsJsonObject("gameConf").deepCopy().apply { add("timeMachineStatus", machine.get("status")); addProperty("progress", machine.long("progress")) }
    }
    /** The room timer: its owner or an admin starts it (type 0, for second seconds) or stops it (type 1); the room gets the message (46/461, 46/462 with its timeInfo). */
    route("/room/timer") { call ->
        val room = list("rooms").firstOrNull { it.long("roomId") == call.long("roomId") } ?: throw ApiError(404, "Room not found")
        val me = call.me()
        if (room.long("uid") != me && room.getAsJsonArray("managers")?.any { it.asLong == me } != true) throw ApiError(403, "Only the owner or an admin can set the timer")
        val start = call.long("type") == 0L
        val seconds = if (start) call.long("second") else 0L
        if (start && seconds <= 0) throw ApiError(400, "Pick a time")
        room.addProperty("timerEnd", System.currentTimeMillis() + seconds * 1000)
        val nick = user(me)?.get("nick")?.asString
        val text = if (start) "$nick started a ${seconds / 60} min countdown" else "$nick stopped the countdown"
        val timeInfo = JsonObject().apply { addProperty("second", seconds); addProperty("html", "<span style=\"color: #FFFFFF;\">$text</span>") }
        val custom = JsonObject().apply { addProperty("first", 46); addProperty("second", if (start) 461 else 462); add("data", timeInfo) }
        RoomSocketStandIn.roomTimerMessage(room.long("uid"), me, custom.toString(), timeInfo.toString())
        JsonPrimitive(text)
    }
    route("/room/actH5") { call ->
        list("rooms").firstOrNull { it.long("roomId") == call.long("roomId") } ?: throw ApiError(404, "Room not found")
        list("activities").firstOrNull { it.long("type") == 2L }?.let(::activity)?.let { a ->
            JsonObject().apply { add("bannerName", a.get("actName")); add("skipType", a.get("skipType")); add("skipUri", a.get("skipUrl")); add("bannerPic", a.get("alertWinPic")) }
        }
    }
}
