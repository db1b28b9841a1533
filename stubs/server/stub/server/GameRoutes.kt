// Stand-in server routes for the room games (fans group, wish, lucky rabbit, time machine): coins, draws from the seeded pools, memberships and contributions kept in the store.
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import stub.server.StandInServer.ApiError
import stub.server.StandInServer.Call
import java.util.Random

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
private fun draw(pool: List<JsonObject>): JsonObject {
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
    route("/room/fans/getUserRoomLevelRightInfo") { call ->
        val mine = fansLevel(fansMember(call.long("roomUid"), call.me())).long("levelSeq")
        array(seed("fansLevels").map { level ->
            level.deepCopy().apply { addProperty("status", if (level.long("level") <= mine) 1 else 0) }
        })
    }
    route("/room/fans/member/rankList") { call ->
        val size = call.long("pageSize").takeIf { it > 0 } ?: 20
        val members = list("fansMembers").filter { it.long("roomUid") == call.long("roomUid") }.sortedByDescending { it.long("points") }
        array(members.drop(((call.long("pageNum").coerceAtLeast(1) - 1) * size).toInt()).take(size.toInt())
            .mapIndexedNotNull { i, m ->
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
        JsonParser.parseString(call.params["gifts"]!!).asJsonArray.forEach { element ->
            val gift = held.first { it.long("giftId") == element.asJsonObject.long("giftId") }
            gift.addProperty("userGiftPurseNum", gift.long("userGiftPurseNum") - element.asJsonObject.long("giftNum"))
        }
        val won = random.nextDouble() * target.long("goldPrice") < value
        add("wishRecords", JsonObject().apply {
            addProperty("uid", call.uid); addProperty("giftId", target.long("giftId")); addProperty("success", won)
            addProperty("finishTotal", value); addProperty("createTime", System.currentTimeMillis())
        })
        if (won) target.deepCopy() else JsonObject().apply { addProperty("giftId", 0) }
    }

    route("/lucky/rabbit/getInfo") { call ->
        JsonObject().apply { addProperty("goldNum", gold(call.me())); add("optionList", lists["rabbitOptions"]) }
    }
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
        add("rabbitRecords", JsonObject().apply {
            addProperty("uid", call.uid); addProperty("stNum", plays); addProperty("createTime", System.currentTimeMillis())
        })
        JsonObject().apply { add("commonGiftVOS", array(results)) }
    }

    /** Gifts sent in the room of [roomId], summed by sender: the time machine's contributions. */
    fun contributions(roomId: Long): List<JsonObject> {
        val room = list("rooms").firstOrNull { it.long("roomId") == roomId } ?: throw ApiError(404, "Room not found")
        return list("giftRecords").filter { it.long("roomUid") == room.long("uid") }.groupBy { it.long("uid") }
            .map { (uid, sent) -> uid to sent.sumOf { giftPrice(it.long("giftId")) * it.long("giftNum").coerceAtLeast(1) } }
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
    route("/timeMachine/contributeList") { call -> array(contributions(call.long("roomId"))) }
    route("/timeMachine/settleRank") { call ->
        JsonObject().apply { addProperty("type", 0); add("list", array(contributions(call.long("roomId")))) }
    }
    route("/timeMachine/historyList") { JsonArray() }
}
