// Stand-in server routes for the gift panel's backpack, boxes and exclusive gifts: each user's backpack (the seed's, copied on
// first use), boxes opened or sent into prizes drawn from the box's listed prizes, who may send an exclusive gift, and a
// week-star gift's star of the week.
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stub.server.StandInServer.ApiError

/** The gifts [uid] holds: the seed's "backpack", copied on first use (each with its userGiftPurseNum). */
private fun StandInServer.backpack(uid: Long): JsonArray {
    val owner = list("backpacks").firstOrNull { it.long("uid") == uid } ?: JsonObject().also {
        it.addProperty("uid", uid)
        it.add("gifts", JsonArray().apply { list("backpack").forEach { g -> add(g.deepCopy()) } })
        add("backpacks", it)
    }
    return owner.getAsJsonArray("gifts")
}

/** Takes [num] of [giftId] out of [uid]'s backpack (400 when short); a gift used up leaves it. */
internal fun StandInServer.takeFromBackpack(uid: Long, giftId: Long, num: Long): JsonObject {
    val bag = backpack(uid)
    val gift = bag.map { it.asJsonObject }.firstOrNull { it.long("giftId") == giftId } ?: throw ApiError(400, "Not in your bag")
    val left = gift.long("userGiftPurseNum") - num
    if (left < 0) throw ApiError(400, "Not enough ${gift.get("giftName").asString}")
    gift.addProperty("userGiftPurseNum", left)
    if (left == 0L) bag.remove(gift)
    return gift
}

internal fun StandInServer.putInBackpack(uid: Long, gift: JsonObject, num: Long) {
    val bag = backpack(uid)
    val held = bag.map { it.asJsonObject }.firstOrNull { it.long("giftId") == gift.long("giftId") }
        ?: gift.deepCopy().apply { addProperty("userGiftPurseNum", 0); bag.add(this) }
    held.addProperty("userGiftPurseNum", held.long("userGiftPurseNum") + num)
}

private fun StandInServer.gifts() = config.getAsJsonObject("giftList").getAsJsonArray("gift").map { it.asJsonObject }

/** The box gift (giftType 5) of [moonBoxType] (404 when there is none). */
private fun StandInServer.box(moonBoxType: Long) =
    gifts().firstOrNull { it.long("giftType") == 5L && it.long("moonBoxType") == moonBoxType } ?: throw ApiError(404, "No such box")

/** The prizes [box] lists, each as its gift (with its picture as picUrl) and its rate. */
private fun StandInServer.prizes(box: JsonObject) = box.getAsJsonArray("prizes").map { it.asJsonObject }.map { p ->
    gifts().first { it.long("giftId") == p.long("giftId") }.deepCopy().apply { add("rate", p.get("rate")); add("picUrl", get("giftUrl")) }
}

/** Draws [num] prizes of [box] and keeps the draw of each prize (for the box's luck list); returns each prize with its count. */
private fun StandInServer.openBox(uid: Long, box: JsonObject, num: Long): Map<JsonObject, Int> {
    val pool = prizes(box)
    return (1..num).map { draw(pool) }.groupingBy { it }.eachCount().onEach { (prize, count) ->
        add("boxDraws", JsonObject().apply {
            addProperty("uid", uid); add("moonBoxType", box.get("moonBoxType")); add("giftId", prize.get("giftId")); addProperty("giftNum", count)
            addProperty("goldCost", box.long("goldPrice") * num)
        })
    }
}

/** How many of exclusive gift [giftId] [uid] may still send: their seeded limit less what they have sent of it. */
internal fun StandInServer.exclusiveLeft(uid: Long, giftId: Long): Long =
    list("exclusiveGiftUsers").filter { it.long("uid") == uid && it.long("giftId") == giftId }.sumOf { it.long("limitCount") } - exclusiveSent(uid, giftId)

private fun StandInServer.exclusiveSent(uid: Long, giftId: Long) = list("giftRecords").filter { it.long("uid") == uid && it.long("giftId") == giftId }
    .sumOf { r -> r.long("giftNum") * (r.get("targetUids")?.asString?.split(',')?.size ?: 1) }

internal fun StandInServer.giftRoutes() {
    route("/gift/getBackPackGift") { call -> call.page(backpack(call.me()).toList()) }
    // The prizes the box of moonBoxType may give, and the latest prizes boxes of its kind gave (newest first).
    route("/gift/moonBox/moonBoxInfo") { call ->
        val box = box(call.long("moonBoxType"))
        val prizes = prizes(box)
        JsonObject().apply {
            add("giftList", array(prizes))
            add("luckList", array(list("boxDraws").filter { it.long("moonBoxType") == box.long("moonBoxType") }.takeLast(10).reversed().map { d ->
                val prize = prizes.first { it.long("giftId") == d.long("giftId") }
                JsonObject().apply {
                    user(d.long("uid"))?.let { add("nick", it.get("nick")); add("vipUser", it.get("vipUser")) }
                    listOf("giftName", "goldPrice", "picUrl").forEach { add(it, prize.get(it)) }
                    add("giftNum", d.get("giftNum")); add("goldCost", d.get("goldCost"))
                }
            }))
        }
    }
    // Opens giftNum boxes of giftId from the backpack: each gives one prize drawn from the box's prizes, put in the
    // backpack; the room of roomId is told of each prize (first 40).
    route("/gift/moonBox/openBox") { call ->
        val box = takeFromBackpack(call.me(), call.long("giftId"), call.long("giftNum"))
        val prizes = openBox(call.uid, box(box.long("moonBoxType")), call.long("giftNum"))
        val room = list("rooms").firstOrNull { it.long("roomId") == call.long("roomId") }
        val me = user(call.uid)!!
        array(prizes.map { (gift, count) ->
            putInBackpack(call.uid, gift, count.toLong())
            JsonObject().apply {
                addProperty("uid", call.uid); add("nick", me.get("nick")); add("boxGiftName", box.get("giftName"))
                addProperty("giftNum", count); add("gift", gift); add("targetUsers", array(listOf(me)))
            }.also { info ->
                val custom = JsonObject().apply { addProperty("first", 40); addProperty("second", 401); add("data", info) }
                room?.let { stub.socket.RoomSocketStandIn.roomMessage(it.long("uid"), call.uid, custom.toString()) }
            }
        })
    }
    // Sends giftNum boxes of moonBoxType to each of targetUids in the room of roomId, at the box's price each: every
    // box opens into a prize drawn from its prizes, which its receiver gets (kept in the gift log with the box's
    // moonBoxType) and the room is told of (first 39); the room's time machine fills by what the boxes cost, and in a charm
    // room each seated receiver's charm rises by the boxes' price.
    route("/gift/moonBox/giveV2") { call ->
        val box = box(call.long("moonBoxType"))
        val targets = call.params["targetUids"].orEmpty().split(',').mapNotNull { it.toLongOrNull() }
        if (targets.isEmpty()) throw ApiError(400, "Choose who gets it")
        val num = call.long("giftNum").coerceAtLeast(1)
        spend(call.me(), box.long("goldPrice") * num * targets.size)
        val room = list("rooms").firstOrNull { it.long("roomId") == call.long("roomId") } ?: throw ApiError(404, "Room not found")
        val me = user(call.uid)!!
        targets.forEach { target ->
            openBox(call.uid, box, num).forEach { (prize, count) ->
                add("giftRecords", JsonObject().apply {
                    addProperty("uid", call.uid); addProperty("time", System.currentTimeMillis()); add("roomUid", room.get("uid"))
                    addProperty("targetUid", target); add("giftId", prize.get("giftId")); addProperty("giftNum", count); add("moonBoxType", box.get("moonBoxType"))
                })
                val info = JsonObject().apply {
                    addProperty("uid", call.uid); add("nick", me.get("nick")); add("boxGiftName", box.get("giftName")); add("moonBoxType", box.get("moonBoxType"))
                    addProperty("giftNum", count); add("gift", prize); add("targetUsers", array(listOfNotNull(user(target))))
                }
                val custom = JsonObject().apply { addProperty("first", 39); addProperty("second", 391); add("data", info) }
                stub.socket.RoomSocketStandIn.roomMessage(room.long("uid"), call.uid, custom.toString())
            }
        }
        vipSpent(call.uid)
        timeMachineGift(room.long("uid"))
        stub.socket.RoomSocketStandIn.giftCharm(room.long("uid"), targets, box.long("goldPrice") * num)
        JsonObject().apply {
            listOf("giftId", "giftName", "giftType", "goldPrice").forEach { add(it, box.get(it)) }
            add("picUrl", box.get("giftUrl")); addProperty("giftNum", num); addProperty("goldCost", box.long("goldPrice") * num * targets.size)
        }
    }
    // A drawing of doodle gifts sent to targetUids (sketchpadInfo: its pieces, and how many of each gift it took): each piece
    // costs its gift's price for each receiver, each gift of it goes in the gift log for each receiver, and the room gets
    // the drawing to play (a gift message carrying doodleInfo; first 3 for one receiver, 12 for several).
    route("/gift/send") { call ->
        val targets = call.params["targetUids"].orEmpty().split(',').mapNotNull { it.toLongOrNull() }
        if (targets.isEmpty()) throw ApiError(400, "Choose who gets it")
        val sketch = JsonParser.parseString(call.params["sketchpadInfo"] ?: "{}").asJsonObject
        fun gift(giftId: Long) = gifts().firstOrNull { it.long("giftId") == giftId } ?: throw ApiError(404, "No such gift")
        val counts = sketch.getAsJsonArray("giftList")?.map { it.asJsonObject }.orEmpty().map { gift(it.long("giftId")) to it.long("giftNum") }
        if (counts.isEmpty()) throw ApiError(400, "Draw with some gifts first")
        spend(call.me(), counts.sumOf { (g, n) -> g.long("goldPrice") * n } * targets.size)
        for (target in targets) for ((g, n) in counts) add("giftRecords", JsonObject().apply {
            addProperty("uid", call.uid); addProperty("time", System.currentTimeMillis()); addProperty("roomUid", call.long("roomUid"))
            addProperty("targetUid", target); add("giftId", g.get("giftId")); addProperty("giftNum", n)
        })
        vipSpent(call.uid)
        val doodle = sketch.deepCopy().apply {
            add("giftList", array(counts.map { (g, n) -> JsonObject().apply {
                listOf("giftId", "giftName", "goldPrice").forEach { add(it, g.get(it)) }; add("picUrl", g.get("giftUrl")); addProperty("giftNum", n)
            } }))
            add("scrawlGifts", array(getAsJsonArray("scrawlGifts")?.map { it.asJsonObject }.orEmpty().map { piece ->
                piece.deepCopy().apply { addProperty("num", 1); add("picUrl", gift(piece.long("giftId")).get("giftUrl")) }
            }))
        }
        val sender = user(call.uid)!!
        val info = JsonObject().apply {
            addProperty("uid", call.uid); add("nick", sender.get("nick")); add("sendUser", sender); addProperty("roomUid", call.long("roomUid"))
            addProperty("giftNum", counts.sumOf { it.second }); add("gift", counts.first().first.deepCopy().apply { add("picUrl", get("giftUrl")) })
            add("targetUsers", array(targets.mapNotNull { user(it) })); add("doodleInfo", doodle)
        }
        val custom = JsonObject().apply { addProperty("first", if (targets.size > 1) 12 else 3); addProperty("second", if (targets.size > 1) 121 else 31); add("data", info) }
        stub.socket.RoomSocketStandIn.roomMessage(call.long("roomUid"), call.uid, custom.toString())
        null
    }
    // This week's star of week-star gift giftId: who received the most of it since Monday (none: no data).
    route("/week/star/getExclusiveInfo") { call ->
        val since = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
        list("giftRecords").filter { it.long("giftId") == call.long("giftId") && it.long("time") >= since }.flatMap { r ->
            (r.get("targetUids")?.asString?.split(',')?.mapNotNull { it.toLongOrNull() } ?: listOf(r.long("targetUid"))).map { it to r.long("giftNum").coerceAtLeast(1) }
        }.groupBy({ it.first }, { it.second }).maxByOrNull { it.value.sum() }?.let { user(it.key) }
    }
    // Who holds exclusive gift giftId (seed exclusiveGiftUsers): each with their limit, what they sent and have left, a page at a time.
    route("/gift/listExclusiveGiftUser") { call ->
        call.page(list("exclusiveGiftUsers").filter { it.long("giftId") == call.long("giftId") }.mapNotNull { owner ->
            val user = user(owner.long("uid")) ?: return@mapNotNull null
            owner.deepCopy().apply {
                listOf("nick", "avatar", "erbanNo").forEach { k -> user.get(k)?.let { add(k, it) } }
                addProperty("sendCount", exclusiveSent(owner.long("uid"), owner.long("giftId")))
                addProperty("count", exclusiveLeft(owner.long("uid"), owner.long("giftId")))
            }
        })
    }
}
