// Stand-in server routes for the gift panel's backpack and moon boxes: each user's backpack (the seed's, copied on first use), boxes opened into prizes drawn from the seeded pool.
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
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

internal fun StandInServer.giftRoutes() {
    route("/gift/getBackPackGift") { call -> if (call.long("pageNum") <= 1) backpack(call.me()) else JsonArray() }
    // The prizes a box may give: the seed's moonBoxPool.
    route("/gift/moonBox/moonBoxInfo") { JsonObject().apply { add("giftList", array(list("moonBoxPool"))) } }
    // Opens giftNum boxes of giftId from the backpack: each gives one prize drawn from the pool, put in the
    // backpack; the room of roomId is told of each prize (first 40).
    route("/gift/moonBox/openBox") { call ->
        val box = takeFromBackpack(call.me(), call.long("giftId"), call.long("giftNum"))
        val prizes = (1..call.long("giftNum")).map { draw(list("moonBoxPool")) }.groupingBy { it.long("giftId") }.eachCount()
        val room = list("rooms").firstOrNull { it.long("roomId") == call.long("roomId") }
        val me = user(call.uid)!!
        array(prizes.map { (giftId, count) ->
            val gift = list("moonBoxPool").first { it.long("giftId") == giftId }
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
}
