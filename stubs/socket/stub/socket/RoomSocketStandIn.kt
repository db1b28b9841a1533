// Stand-in for the room socket server (which can't be had): a plain WebSocket server on 127.0.0.1 that keeps each room's members and seats and relays what a member sends to the others.
package stub.socket

import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import org.json.JSONArray
import org.json.JSONObject
import stub.server.StandInServer
import stub.server.roomOpened
import stub.server.bosomFriendsOnMic
import java.io.File
import java.net.InetSocketAddress
import java.util.TreeMap
import java.util.concurrent.CountDownLatch

/**
 * Speaks the app's room protocol (ReUsedSocketManager): a request {"id", "route", "req_data"} is
 * answered with the same id and {"res_data": {"errno", "errmsg", "data"}}; notices to the other
 * members have no id. A room is known by its owner's uid and gets its id (and title) from
 * the API stand-in's room (seed.json's, or made when its owner first opens it); it has the owner's seat -1 and
 * seats 0..7. Taking a seat frees the member's old one; only the owner sits on -1; a member is
 * put on or taken off someone else's seat only by the owner or an admin (the seat notice then names them,
 * operatorUid). A room given a password in
 * its settings (roomPwd, kept by the API stand-in) lets in its owner and whoever gives that password;
 * new settings are sent to its members (roomInfoNotice).
 * Routes it doesn't know get an empty success.
 */
object RoomSocketStandIn {
    /** The app's socket host setting (ReUsedSocketManager.HOST_PROPERTY). */
    private const val HOST_PROPERTY = "im.host"
    private const val SEAT_ERROR = 100211
    private const val PASSWORD_ERROR = 100207
    private const val BLACKLIST_ERROR = 100206
    private const val KICKED = 100202

    private class Room(val info: JSONObject) {
        val roomId get() = info.getLong("roomId")
        val ownerUid get() = info.getLong("uid")
        val members = LinkedHashMap<Long, WebSocket>()
        val seats = TreeMap<Int, Long?>((-1..7).associateWith { null })
        /** The room's admins, as the API stand-in keeps them (/imroom/v1/markChatRoomManager). */
        val admins get() = StandInServer.roomOf(ownerUid)?.getAsJsonArray("managers")?.map { it.asLong }.orEmpty()
        val locked = HashSet<Int>()
        val muted = HashSet<Int>()
        /** Each member's charm in a charm room (charmEnable 2), from the gifts they got on a seat. */
        val charm = HashMap<Long, Int>()
    }

    private val users = HashMap<WebSocket, Long>()
    private val rooms = HashMap<Long, Room>()
    private val hall = HashMap<Long, WebSocket>()
    private var server: WebSocketServer? = null

    /** Starts the server once per class loader (each sandbox its own, beside its API stand-in) on a free port and points the app's socket host at it. */
    @JvmStatic
    @Synchronized
    fun start(): String {
        if (server == null) {
            val started = CountDownLatch(1)
            server = object : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
                override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {}
                override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) = leave(conn)
                override fun onMessage(conn: WebSocket, message: String) = handle(conn, JSONObject(message))
                override fun onError(conn: WebSocket?, ex: Exception) = ex.printStackTrace()
                override fun onStart() = started.countDown()
            }.apply {
                isReuseAddr = true
                start()
            }
            started.await()
        }
        val url = "ws://127.0.0.1:${server!!.port}/"
        System.setProperty(HOST_PROPERTY, url)
        return url
    }

    @Synchronized
    private fun handle(conn: WebSocket, request: JSONObject) {
        val route = request.optString("route")
        val data = request.optJSONObject("req_data") ?: JSONObject()
        val uid = users[conn] ?: 0L
        val answer: Any? = try {
            when (route) {
                // a connection that logs in as another user ends the session it had (its rooms and the square)
                "login" -> { if (users[conn] != data.optLong("uid")) leave(conn); users[conn] = data.optLong("uid"); null }
                "enterWithOpenChatRoom" -> enter(conn, uid, data.optLong("roomUid"), data.optInt("type"), data.optString("roomPwd"))
                "exitChatRoom" -> { exit(uid, room(data)); null }
                "updateQueue" -> { takeSeat(room(data), uid, data.optLong("uid"), data.optInt("position")); null }
                "pollQueue" -> { leaveSeat(room(data), uid, data.optLong("uid")); null }
                "sendText" -> { relay(room(data), uid, "sendTextReport", data.put("publicContentType", 4)); null }
                "sendMessage" -> { relay(room(data), uid, "sendMessageReport", data); null }
                "systemNotification" -> { relay(room(data), uid, "systemNotice", data); null }
                "enterPublicRoom" -> { hall[uid] = conn; JSONObject().put("member", member(uid).toString()).put("his_list", publicHistory(data.optLong("room_id"))) }
                "exitPublicRoom" -> { hall.remove(uid); null }
                "sendPublicMsg" -> { publicMessage(data); null }
                else -> null
            }
        } catch (e: RoomError) {
            reply(conn, request, e.code, e.message, null)
            return
        }
        reply(conn, request, 0, "", answer)
    }

    /**
     * A line posted to the public square: numbered (server_msg_id), kept in the API stand-in's "squareLines" (the
     * home page's lobby list reads them) and sent to everyone in the square, its sender too.
     */
    private fun publicMessage(data: JSONObject) {
        val custom = JSONObject(data.optString("custom", "{}"))
        custom.optJSONObject("data")?.put("server_msg_id", StandInServer.list("squareLines").size + 1L)
        data.put("custom", custom.toString())
        StandInServer.add("squareLines", com.google.gson.JsonParser.parseString(data.toString()).asJsonObject)
        hall.values.forEach { notice(it, "sendPublicMsgNotice", data) }
    }

    /** The last lines of the square [roomId], oldest first, as a member entering it gets them. */
    private fun publicHistory(roomId: Long) = JSONArray(StandInServer.list("squareLines")
        .filter { it.get("room_id").asLong == roomId }.takeLast(50).map { JSONObject(it.toString()) })

    /** The API stand-in saved new settings ([record]) of the room of [ownerUid]: its members are told the room's new info. */
    @JvmStatic
    @Synchronized
    fun roomUpdated(ownerUid: Long, record: String) {
        val room = rooms.values.firstOrNull { it.ownerUid == ownerUid } ?: return
        JSONObject(record).let { r -> r.keys().forEach { if (it != "roomId" && it != "onlineNum") room.info.put(it, r.get(it)) } }
        broadcast(room, "roomInfoNotice", JSONObject().put("room_id", room.roomId).put("roomInfo", room.info))
    }

    private class RoomError(val code: Int, message: String) : Exception(message)

    private fun room(data: JSONObject) = rooms[data.optLong("room_id")] ?: throw RoomError(100202, "Not in this room")

    private fun enter(conn: WebSocket, uid: Long, roomUid: Long, type: Int, pwd: String): JSONObject {
        if (uid == 0L) throw RoomError(-1101, "Please log in")
        // Opening one's own room makes it at the API stand-in the first time.
        if (uid == roomUid && StandInServer.roomOf(uid) == null) StandInServer.openRoom(uid)
        val room = rooms.values.firstOrNull { it.ownerUid == roomUid } ?: Room(roomInfo(roomUid, type)).also { rooms[it.roomId] = it }
        // A room locked in its settings (the API stand-in keeps them) lets in its owner and whoever gives its password.
        val lock = StandInServer.roomOf(roomUid)?.get("roomPwd")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        if (lock.isNotEmpty() && uid != roomUid && pwd != lock) {
            throw RoomError(PASSWORD_ERROR, if (pwd.isEmpty() || pwd == "null") "Please enter the room password" else "Wrong password")
        }
        if (uid in StandInServer.roomOf(roomUid)?.getAsJsonArray("blacklist")?.map { it.asLong }.orEmpty()) throw RoomError(BLACKLIST_ERROR, "You are on this room's blacklist")
        if (uid == roomUid && uid !in room.members) StandInServer.roomOpened(uid, room.info.optInt("type"))
        room.members[uid] = conn
        room.info.put("onlineNum", room.members.size)
        membersNotice(room, uid, "memberInNotice")
        return JSONObject()
            .put("roomInfo", room.info)
            .put("member", member(uid))
            .put("queue", queue(room))
            .put("managers", JSONArray(room.admins.map { member(it) }))
            .put("agora", JSONObject().put("key", "stand-in-key").put("appId", "stand-in-app").toString())
    }

    private fun exit(uid: Long, room: Room) {
        room.members.remove(uid)
        room.info.put("onlineNum", room.members.size)
        val seat = room.seats.entries.firstOrNull { it.value == uid }
        membersNotice(room, uid, "memberExitNotice")
        if (seat != null) {
            seat.setValue(null)
            broadcast(room, "queueNotice", JSONObject().put("room_id", room.roomId).put("queue", queue(room)))
        }
    }

    private fun leave(conn: WebSocket) = synchronized(this) {
        val uid = users.remove(conn) ?: return@synchronized
        hall.remove(uid)
        rooms.values.filter { it.members[uid] == conn }.forEach { exit(uid, it) }
    }

    private fun takeSeat(room: Room, caller: Long, uid: Long, position: Int) {
        val manages = caller == room.ownerUid || caller in room.admins
        when {
            position !in room.seats -> throw RoomError(SEAT_ERROR, "No such seat")
            uid !in room.members -> throw RoomError(SEAT_ERROR, "Not in this room")
            uid != caller && !manages -> throw RoomError(SEAT_ERROR, "Only the owner or an admin can do that")
            position == -1 && uid != room.ownerUid -> throw RoomError(SEAT_ERROR, "This seat is the owner's")
            room.seats[position] != null -> throw RoomError(SEAT_ERROR, "This seat is taken")
            position in room.locked && !manages -> throw RoomError(SEAT_ERROR, "This seat is locked")
        }
        room.seats.entries.filter { it.value == uid }.forEach { it.setValue(null) }
        room.seats[position] = uid
        broadcast(room, "queueNotice", JSONObject().put("room_id", room.roomId).put("queue", queue(room)))
        StandInServer.bosomFriendsOnMic(room.ownerUid, uid, room.seats.values.filterNotNull()).forEach { broadcast(room, "systemNotice", JSONObject(it).put("room_id", room.roomId).put("code", 112)) }
    }

    private fun leaveSeat(room: Room, caller: Long, uid: Long) {
        val manages = caller == room.ownerUid || caller in room.admins
        if (uid != caller && (!manages || uid == room.ownerUid)) throw RoomError(SEAT_ERROR, "Only the owner or an admin can do that")
        val seat = room.seats.entries.firstOrNull { it.value == uid } ?: throw RoomError(SEAT_ERROR, "Not on a seat")
        seat.setValue(null)
        broadcast(room, "queueNotice", JSONObject().put("room_id", room.roomId).put("queue", queue(room)).put("operatorUid", caller))
    }

    private fun relay(room: Room, sender: Long, route: String, data: JSONObject) {
        if (sender !in room.members) throw RoomError(100202, "Not in this room")
        room.members.filterKeys { it != sender }.values.forEach { notice(it, route, data) }
    }

    /** What the API stand-in tells the whole room of [roomUid] (a gift sent there): a message from [sender] carrying [custom]. */
    @Synchronized
    fun roomMessage(roomUid: Long, sender: Long, custom: String) {
        val room = rooms.values.firstOrNull { it.ownerUid == roomUid } ?: return
        broadcast(room, "sendMessageReport", JSONObject().put("room_id", room.roomId).put("publicContentType", 2)
            .put("member", member(sender)).put("custom", custom))
    }

    /** [targets] got gifts worth [worth] each in the room of [roomUid]: in a charm room those on a seat gain that charm, and the room is told (33/1). */
    @Synchronized
    fun giftCharm(roomUid: Long, targets: List<Long>, worth: Long) {
        val room = rooms.values.firstOrNull { it.ownerUid == roomUid && it.info.optInt("charmEnable") == 2 } ?: return
        targets.filter { it in room.seats.values }.forEach { room.charm.merge(it, worth.toInt(), Int::plus) }
        charmMessage(room)
    }

    /** The charm of [uid] (everyone's when null) in the room of [roomUid] goes back to 0, and the room is told (33/1). */
    @Synchronized
    fun clearCharm(roomUid: Long, uid: Long?) {
        val room = rooms.values.firstOrNull { it.ownerUid == roomUid } ?: return
        room.charm.replaceAll { who, value -> if (uid == null || who == uid) 0 else value }
        charmMessage(room)
    }

    /** The room's charm as its members read it: every member's value (latestCharm) and when it was taken (timestamps). */
    private fun charmMessage(room: Room) {
        val latest = JSONObject().apply { room.charm.forEach { (uid, value) -> put(uid.toString(), JSONObject().put("value", value)) } }
        val custom = JSONObject().put("first", 33).put("second", 1)
            .put("data", JSONObject().put("latestCharm", latest).put("timestamps", System.currentTimeMillis()))
        broadcast(room, "sendMessageReport", JSONObject().put("room_id", room.roomId).put("custom", custom.toString()))
    }

    /** The room timer of the room of [roomUid] was started or stopped by [sender]: a message carrying [custom] and the timer's [timeInfo] (second, html). */
    @Synchronized
    fun roomTimerMessage(roomUid: Long, sender: Long, custom: String, timeInfo: String) {
        val room = rooms.values.firstOrNull { it.ownerUid == roomUid } ?: return
        broadcast(room, "sendMessageReport", JSONObject().put("room_id", room.roomId).put("publicContentType", 2)
            .put("member", member(sender)).put("custom", custom).put("timeInfo", JSONObject(timeInfo)))
    }

    /** A room game's state told to the room of [roomId]: a system notice of [code] carrying [fields] (progress, timeMachineStatus, custom, ...). */
    @JvmStatic
    @Synchronized
    fun gameNotice(roomId: Long, code: Int, fields: String) {
        val room = rooms[roomId] ?: return
        broadcast(room, "systemNotice", JSONObject(fields).put("room_id", roomId).put("code", code))
    }

    /** What the API stand-in tells every room (a global game's result), or only the room of [roomId]: a system notice of [code] (a room event), with [custom] (an attachment, a VIP's danmaku) when given. */
    @JvmStatic
    @Synchronized
    fun systemNotice(code: Int, custom: String? = null, roomId: Long? = null) = rooms.values.filter { roomId == null || it.roomId == roomId }
        .forEach { broadcast(it, "systemNotice", JSONObject().put("room_id", it.roomId).put("code", code).putOpt("custom", custom)) }

    /** A system notice of [code] with [fields] to [uid] alone, where they are in the room of [roomId] (a bosom-friend request to them: 104). */
    @JvmStatic
    @Synchronized
    fun memberNotice(roomId: Long, uid: Long, code: Int, fields: String) {
        val conn = rooms[roomId]?.members?.get(uid) ?: return
        notice(conn, "systemNotice", JSONObject(fields).put("room_id", roomId).put("code", code))
    }

    /** The API stand-in locked ([lock]) or muted ([mute]) the seat [position] of the room of [ownerUid]: every member gets the new seats. */
    @JvmStatic
    @Synchronized
    fun seatState(ownerUid: Long, position: Int, lock: Boolean? = null, mute: Boolean? = null) {
        val room = rooms.values.firstOrNull { it.ownerUid == ownerUid } ?: return
        lock?.let { if (it) room.locked.add(position) else room.locked.remove(position) }
        mute?.let { if (it) room.muted.add(position) else room.muted.remove(position) }
        broadcast(room, "queueNotice", JSONObject().put("room_id", room.roomId).put("queue", queue(room)))
    }

    /** The API stand-in made [uid] an admin of the room of [roomId] ([added]) or no longer one: its members get room event 11 or 12. */
    @JvmStatic
    @Synchronized
    fun adminChanged(roomId: Long, uid: Long, added: Boolean) {
        val room = rooms[roomId] ?: return
        broadcast(room, "systemNotice", JSONObject().put("room_id", roomId).put("code", if (added) 11 else 12).put("uid", uid))
    }

    /** The API stand-in has a new recommended user for the room of [roomId] ([user], none when null): its members get room event 113 with them. */
    @JvmStatic
    @Synchronized
    fun highQualityChanged(roomId: Long, user: String?) {
        val room = rooms[roomId] ?: return
        broadcast(room, "systemNotice", JSONObject().put("room_id", roomId).put("code", 113).putOpt("highQuality", user?.let(::JSONObject)))
    }

        /** The API stand-in put [uid] out of the room of [roomId] (kicked, or blacklisted): they get room event 2 and leave, the others see them go. */
    @JvmStatic
    @Synchronized
    fun putOut(roomId: Long, uid: Long, reason: String) {
        val room = rooms[roomId] ?: return
        val conn = room.members[uid] ?: return
        notice(conn, "systemNotice", JSONObject().put("room_id", roomId).put("code", 2).put("uid", uid).put("reason_no", KICKED).put("reason_msg", reason))
        exit(uid, room)
    }

    /** Who is in the room of [roomId], in the order they came, each with whether they sit on a seat. */
    @JvmStatic
    @Synchronized
    fun present(roomId: Long): List<Pair<Long, Boolean>> = rooms[roomId]?.let { r -> r.members.keys.map { it to (it in r.seats.values) } }.orEmpty()

    private fun membersNotice(room: Room, uid: Long, route: String) {
        // The member notice's member carries the room's new count (online_num), which the room screen shows.
        val data = JSONObject().put("room_id", room.roomId).put("member", member(uid).put("online_num", room.members.size)).put("onlineNum", room.members.size)
        room.members.filterKeys { it != uid }.values.forEach { notice(it, route, data) }
    }

    private fun broadcast(room: Room, route: String, data: JSONObject) = room.members.values.forEach { notice(it, route, data) }

    private fun queue(room: Room) = JSONArray(room.seats.map { (position, uid) ->
        JSONObject().put("position", position)
            .put("mic", JSONObject().put("position", position).put("isMicLock", position in room.locked).put("isMicMute", position in room.muted))
            .put("member", if (uid == null) JSONObject.NULL else member(uid))
    })

    private fun reply(conn: WebSocket, request: JSONObject, errno: Int, errmsg: String?, data: Any?) {
        val res = JSONObject().put("errno", errno).put("errmsg", errmsg ?: "").put("data", data ?: JSONObject())
        conn.send(JSONObject().put("id", request.optInt("id")).put("route", request.optString("route")).put("res_data", res).toString())
    }

    private fun notice(conn: WebSocket, route: String, data: JSONObject) {
        if (conn.isOpen) conn.send(JSONObject().put("route", route).put("res_data", JSONObject().put("errno", 0).put("data", data)).toString())
    }

    /** The seed data of the API stand-in, when there is one. */
    private val seed: JSONObject by lazy {
        File("stubs/server/seed.json").takeIf { it.exists() }?.let { JSONObject(it.readText()) } ?: JSONObject()
    }

    private fun seeded(list: String, uid: Long): JSONObject? {
        val items = seed.optJSONArray(list) ?: return null
        return (0 until items.length()).map { items.getJSONObject(it) }.firstOrNull { it.optLong("uid") == uid }
    }

    private fun roomInfo(ownerUid: Long, type: Int): JSONObject {
        val info = JSONObject((StandInServer.roomOf(ownerUid) ?: seeded("rooms", ownerUid))?.toString() ?: "{}")
        val owner = member(ownerUid)
        return info.put("uid", ownerUid)
            .put("roomId", info.optLong("roomId", ownerUid))
            .put("type", info.optInt("type", type))
            .put("title", info.optString("title", owner.optString("nick") + "'s room"))
            .put("nick", owner.optString("nick"))
            .put("avatar", owner.optString("avatar"))
    }

    private fun member(uid: Long): JSONObject {
        val user = StandInServer.user(uid)?.let { JSONObject(it.toString()) } ?: seeded("users", uid)
        return JSONObject().put("account", uid)
            .put("nick", user?.optString("nick") ?: "User $uid")
            .put("avatar", user?.optString("avatar") ?: "")
            .put("gender", user?.optInt("gender") ?: 0)
            .putOpt("vipUser", user?.optJSONObject("vipUser"))
            .put("timestamp", System.currentTimeMillis())
    }
}
