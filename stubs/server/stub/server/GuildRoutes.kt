// Stand-in server routes for guilds: the guild list, my guild, a guild's rooms, a room's members with admins and removal, and revenue streams summed from the gifts kept in the store.
package stub.server

import com.google.gson.JsonObject
import stub.server.StandInServer.ApiError
import java.text.SimpleDateFormat
import java.util.Locale

internal fun StandInServer.guildRoutes() {
    fun guild(id: Long) = list("guilds").firstOrNull { it.long("id") == id } ?: throw ApiError(404, "Guild not found")
    fun members(unionId: Long) = list("guildMembers").filter { it.long("laborUnionId") == unionId }
    fun item(g: JsonObject) = g.deepCopy().apply {
        user(g.long("presidentUid"))?.let { add("presidentName", it.get("nick")); add("presidentAvatar", it.get("avatar")) }
        addProperty("anchorNum", members(g.long("id")).size)
    }
    fun person(uid: Long, into: JsonObject) = into.apply { user(uid)?.let { u -> listOf("uid", "nick", "avatar", "erbanNo").forEach { add(it, u.get(it)) } } }
    /** Gold of the gifts in [rows] between the two dates ("yyyy/MM/dd" whole days, or "yyyy/MM/dd HH:mm:ss"). */
    fun within(rows: List<JsonObject>, call: StandInServer.Call): List<JsonObject> {
        fun time(text: String?, end: Boolean): Long {
            if (text.isNullOrEmpty()) return if (end) Long.MAX_VALUE else 0L
            val full = if (text.length > 10) text else text + if (end) " 23:59:59" else " 00:00:00"
            return SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).parse(full)!!.time + if (end) 999 else 0
        }
        val from = time(call.params["startDate"], false); val to = time(call.params["endDate"], true)
        return rows.filter { it.long("time") in from..to }
    }
    fun streams(rows: List<JsonObject>, by: (JsonObject) -> Long) = array(rows.groupBy(by)
        .map { (uid, gifts) -> person(uid, JsonObject()).apply { addProperty("sumGold", gifts.sumOf { giftGold(it) }) } }
        .sortedByDescending { it.long("sumGold") })

    route("/anchor/getLaborUnionList") { array(list("guilds").sortedBy { it.long("rank") }.map { item(it) }) }
    route("/anchor/getAuthenticateResult") { call ->
        val mine = list("guildMembers").firstOrNull { it.long("uid") == call.me() }
        val asked = list("guildRecords").any { it.long("uid") == call.me() && it.long("type") == 1L && it.long("status") == 1L }
        JsonObject().apply {
            mine?.let { add("laborUnion", item(guild(it.long("laborUnionId")))); add("roomId", it.get("roomId")) }
            addProperty("status", if (mine != null) 2 else if (asked) 1 else 0)
        }
    }
    route("/anchor/getUnionRoomList") { call ->
        val g = guild(call.long("unionId")); val all = members(g.long("id"))
        JsonObject().apply {
            add("laborUnionVO", item(g))
            addProperty("isPresident", g.long("presidentUid") == call.me())
            val asked = list("guildRecords").any { it.long("laborUnionId") == g.long("id") && it.long("uid") == call.me() && it.long("status") == 1L }
            addProperty("joinStatus", if (all.any { it.long("uid") == call.me() }) 2 else if (asked) 1 else 0)
            add("adminList", array(all.filter { it.long("isAdmin") == 1L }.distinctBy { it.long("uid") }.map { person(it.long("uid"), JsonObject()) }))
            add("list", array(list("rooms").filter { r -> r.get("unionId")?.asLong == g.long("id") }.map { r ->
                person(r.long("uid"), JsonObject()).apply {
                    add("roomId", r.get("roomId")); add("nick", r.get("title"))
                    addProperty("roomNum", all.count { it.long("roomId") == r.long("roomId") })
                }
            }))
            addProperty("notProcessMessageNum", list("guildRecords").count { it.long("laborUnionId") == g.long("id") && it.long("status") == 1L })
            add("unionTitle", g.get("title"))
        }
    }
    route("/anchor/editUnionContent") { call -> guild(call.long("unionId")).addProperty("content", call.params["content"]); null }
    route("/union/level/saveBrand") { call -> guild(call.long("unionId")).addProperty("title", call.params["title"]); null }
    route("/anchor/getRoomUserList") { call ->
        val g = guild(call.long("unionId")); val room = list("rooms").firstOrNull { it.long("roomId") == call.long("roomId") } ?: throw ApiError(404, "Room not found")
        val inRoom = members(g.long("id")).filter { it.long("roomId") == room.long("roomId") }
        JsonObject().apply {
            addProperty("isPresident", g.long("presidentUid") == call.me())
            addProperty("isAdmin", inRoom.any { it.long("uid") == call.me() && it.long("isAdmin") == 1L })
            addProperty("joinStatus", if (members(g.long("id")).any { it.long("uid") == call.me() }) 2 else 0)
            add("laborUnionRoomInfo", person(room.long("uid"), JsonObject()).apply {
                add("roomId", room.get("roomId")); addProperty("roomNum", inRoom.size)
                addProperty("joinTime", inRoom.firstOrNull { it.long("uid") == room.long("uid") }?.long("joinTime") ?: 0L)
            })
            addProperty("notProcessMessageNum", list("guildRecords").count { it.long("roomId") == room.long("roomId") && it.long("status") == 1L })
            add("pager", JsonObject().apply {
                add("list", array(inRoom.map { m -> person(m.long("uid"), JsonObject()).apply { add("isAdmin", m.get("isAdmin")); add("roomId", m.get("roomId")) } }))
                addProperty("totalCount", inRoom.size)
            })
        }
    }
    route("/anchor/setAdmin") { call ->
        if (guild(call.long("unionId")).long("presidentUid") != call.me()) throw ApiError(403, "Only the president can do that")
        members(call.long("unionId")).filter { it.long("uid") == call.long("auditUid") }.forEach { it.addProperty("isAdmin", call.long("isAdmin")) }
        null
    }
    route("/anchor/removeUser") { call ->
        val gone = members(call.long("unionId")).filter { it.long("uid") == call.long("auditUid") && it.long("roomId") == call.long("roomId") }
        gone.forEach { lists["guildMembers"]?.remove(it) }
        null
    }
    route("/anchor/queryRoomList") { call ->
        val gifts = within(list("giftRecords"), call)
        array(list("rooms").filter { it.get("unionId")?.asLong == call.long("unionId") }.map { r ->
            person(r.long("uid"), JsonObject()).apply { addProperty("sumGold", gifts.filter { it.long("roomUid") == r.long("uid") }.sumOf { giftGold(it) }) }
        }.sortedByDescending { it.long("sumGold") })
    }
    // type 2: what the room's host received, by sender; other types: all gifts sent in the room, by sender.
    route("/anchor/queryRoomDetailList") { call ->
        val uid = call.long("roomUid")
        streams(within(list("giftRecords"), call).filter { r ->
            if (call.long("type") == 2L) r.get("targetUid")?.asString == "$uid" || r.get("targetUids")?.asString?.split(",")?.contains("$uid") == true
            else r.long("roomUid") == uid
        }) { it.long("uid") }
    }
}
