// Stand-in server routes for running a voice room: seat locks and mutes, admins, kicks and the blacklist told to the room socket stand-in, and the room's operation log.
package stub.server

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import stub.server.StandInServer.ApiError
import stub.server.StandInServer.Call
import com.sysaza.base.net.ApiHost
import stub.socket.RoomSocketStandIn
import java.io.File
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The room whose owner is [uid] (404 when none). */
internal fun StandInServer.ownedRoom(uid: Long) = roomOf(uid) ?: throw ApiError(404, "Room not found")

/** The caller runs [room]: its owner or one of its admins (403 otherwise). */
private fun StandInServer.checkManages(call: Call, room: JsonObject) {
    if (room.long("uid") != call.me() && call.uid !in uids(room, "managers")) throw ApiError(403, "Only the owner or an admin can do that")
}

/** Keeps a line of the room's operation log: [remake] names the doer and the one it was done to by %s. */
internal fun StandInServer.roomLog(room: JsonObject, uid: Long, toUid: Long, type: Int, remake: String) = add("roomLogs", JsonObject().apply {
    addProperty("id", nextId++); addProperty("roomId", room.long("roomId")); addProperty("roomUid", room.long("uid"))
    addProperty("uid", uid); add("nick", user(uid)?.get("nick")); addProperty("toUid", toUid); add("toNick", user(toUid)?.get("nick"))
    addProperty("type", type); addProperty("remake", remake); addProperty("createTime", System.currentTimeMillis())
})

/** [account] joined ([added]) or left the room's [list] ("managers" or "blacklist"): logged, and the room is told; a blacklisted member is put out. */
internal fun StandInServer.roomListChanged(call: Call, room: JsonObject, list: String, account: Long, added: Boolean) {
    val roomId = room.long("roomId")
    if (list == "managers") {
        roomLog(room, call.uid, account, if (added) 1 else 2, if (added) "%s made %s an admin" else "%s removed %s as admin")
        RoomSocketStandIn.adminChanged(roomId, account, added)
    } else {
        roomLog(room, call.uid, account, if (added) 3 else 4, if (added) "%s blacklisted %s" else "%s took %s off the blacklist")
        if (added) RoomSocketStandIn.putOut(roomId, account, "You were blacklisted in this room")
    }
}

private var faceZipMd5: String? = null

/**
 * The face pack as the app fetches it at start-up: the seed's "faces" list naming the zip of the placeholder pictures under
 * stubs/server/faces (face/<id>/<id>_<frame>.png), zipped once into the served files, by its url and MD5. The served files'
 * folder is shared by every JVM on the machine, and each JVM zips it once: its entries carry one fixed time, so every
 * JVM writes the same bytes and the MD5 each one names stays that of the file served.
 */
internal fun StandInServer.faceList(): JsonObject {
    val zip = File(filesDir, "faces/face.zip")
    if (faceZipMd5 == null || !zip.isFile) {
        val root = File("stubs/server/faces")
        zip.parentFile!!.mkdirs()
        ZipOutputStream(zip.outputStream()).use { out ->
            root.walkTopDown().filter { it.isFile }.sorted().forEach { f ->
                out.putNextEntry(ZipEntry(f.relativeTo(root).invariantSeparatorsPath).apply { time = 0 }); f.inputStream().use { it.copyTo(out) }; out.closeEntry()
            }
        }
        faceZipMd5 = MessageDigest.getInstance("MD5").digest(zip.readBytes()).joinToString("") { "%02x".format(it) }
    }
    return config.getAsJsonObject("faces").deepCopy().apply {
        addProperty("zipUrl", "${System.getProperty(ApiHost.PROPERTY)}/faces/face.zip"); addProperty("zipMd5", faceZipMd5)
    }
}

/**
 * [gift] as the app reads it: its full-screen effect (vggUrl, a path of this server) by its full url. The effect is a plain
 * animation file of its size and length (an .svga of format 1: a zip holding movie.spec), made on first use.
 */
internal fun StandInServer.withEffect(gift: JsonObject): JsonObject = gift.deepCopy().apply {
    val path = get("vggUrl")?.asString?.takeIf { it.startsWith("/") } ?: return@apply
    val file = File(filesDir, path.trimStart('/'))
    if (!file.isFile) {
        file.parentFile!!.mkdirs()
        ZipOutputStream(file.outputStream()).use {
            it.putNextEntry(ZipEntry("movie.spec")); it.write("""{"movie":{"viewBox":{"width":360,"height":360},"fps":20,"frames":60}}""".toByteArray()); it.closeEntry()
        }
    }
    addProperty("vggUrl", "${System.getProperty(ApiHost.PROPERTY)}$path")
}

/** The url of [path], a file of this server: copied on first use from stubs/server (placeholder pictures) when it is there. */
private fun StandInServer.served(path: String): String {
    val file = File(filesDir, path.trimStart('/'))
    val source = File("stubs/server", path.trimStart('/'))
    if (!file.isFile && source.isFile) source.copyTo(file)
    return "${System.getProperty(ApiHost.PROPERTY)}$path"
}

/** The backgrounds the room of [roomId] may choose: the seeded ones, then its own upload (type 4, "c<roomId>"). */
private fun StandInServer.backgrounds(room: JsonObject) = list("roomBackgrounds").map { b ->
    b.deepCopy().apply { addProperty("picUrl", served(b.get("picUrl").asString)) }
} + JsonObject().apply {
    addProperty("id", "c${room.long("roomId")}"); addProperty("type", 4); addProperty("name", "Mine")
    addProperty("picUrl", room.get("uploadedBgUrl")?.asString.orEmpty())
}

/** New settings of [room]: a chosen background (backPic, an id of its backgrounds; "0" none) is shown by its url (backPicUrl). */
internal fun StandInServer.roomSettingsSaved(room: JsonObject) {
    val id = room.get("backPic")?.asString ?: return
    room.addProperty("backPicUrl", backgrounds(room).firstOrNull { it.get("id").asString == id }?.get("picUrl")?.asString.orEmpty())
}

/** [uid] as a recommended ("high quality") user of a room, with [status] 1 when recommended, 0 when not. */
private fun StandInServer.highQualityUser(uid: Long, status: Int) = user(uid)?.let { u -> JsonObject().apply {
    addProperty("uid", uid); listOf("nick", "avatar", "gender", "vipUser").forEach { k -> u.get(k)?.let { add(k, it) } }; addProperty("status", status)
} }

/** The fans medal of the fans group of [owner]'s room, as [wearer] sees it (uesFlag: worn in their chat input, soloFansUser), with its picture. */
private fun StandInServer.fansMedal(owner: Long, wearer: Long) = user(owner)?.let { o -> JsonObject().apply {
    addProperty("roomUid", owner); addProperty("uid", owner); add("nick", o.get("nick")); add("avatar", o.get("avatar"))
    addProperty("fansNick", "${o.get("nick")?.asString}'s fans"); addProperty("picUrl", url("/fans_medal.png"))
    addProperty("uesFlag", user(wearer)?.getAsJsonObject("soloFansUser")?.long("roomUid") == owner)
} }

/** The face types a room shows: its own typeList, or every type of the face pack. */
internal fun StandInServer.faceTypes(room: JsonObject) = room.get("typeList") ?: array(config.getAsJsonObject("faces").getAsJsonArray("faces").map { it.asJsonObject.get("type") })

/** [room] as a member entering it reads it: redFlag when a red packet there is still waiting (redStatus 0), and the time it opens (pullTime). */
internal fun StandInServer.withRedPacket(room: JsonObject) = room.apply {
    val waiting = list("redPackets").lastOrNull { it.long("roomUid") == long("uid") && it.long("redStatus") == 0L }
    addProperty("redFlag", waiting != null); addProperty("pullTime", waiting?.long("pullTime") ?: 0L)
}

/**
 * The contributors of the room of [roomUid] since [since], the most gold first: by sender (type 1), or by receiver (type 2,
 * charm), each with the gold of the gifts kept in the gift log (price × count, for each receiver; a box's prize at the
 * price of its box, which its sender paid).
 */
private fun StandInServer.contributors(roomUid: Long, since: Long, charm: Boolean): List<JsonObject> {
    val gifts = config.getAsJsonObject("giftList").getAsJsonArray("gift").map { it.asJsonObject }
    val given = list("giftRecords").filter { it.long("roomUid") == roomUid && it.long("time") >= since }.flatMap { r ->
        val paid = r.get("moonBoxType")?.let { t -> gifts.firstOrNull { it.long("giftType") == 5L && it.long("moonBoxType") == t.asLong } }
            ?: gifts.firstOrNull { it.long("giftId") == r.long("giftId") }
        val each = (paid?.long("goldPrice") ?: 0L) * r.long("giftNum").coerceAtLeast(1)
        val receivers = r.get("targetUids")?.asString?.split(',')?.mapNotNull { it.toLongOrNull() } ?: listOf(r.long("targetUid"))
        if (charm) receivers.map { it to each } else listOf(r.long("uid") to each * receivers.size)
    }
    return given.groupBy({ it.first }, { it.second }).map { (uid, gold) -> JsonObject().apply {
        addProperty("ctrbUid", uid); user(uid)?.let { u -> listOf("nick", "avatar", "gender", "vipUser").forEach { k -> u.get(k)?.let { add(k, it) } } }
        addProperty("sumGold", gold.sum())
    } }.sortedByDescending { it.long("sumGold") }
}

internal fun StandInServer.roomRoutes() {
    // A seat of the room of roomUid is locked (lockpos) or muted (lockmic) with state 1, freed with 0; its members see the seat change.
    fun seat(path: String, lock: Boolean) = route(path) { call ->
        val room = ownedRoom(call.long("roomUid"))
        checkManages(call, room)
        val on = call.params["state"] == "1"
        val position = call.long("position").toInt()
        RoomSocketStandIn.seatState(room.long("uid"), position, lock = if (lock) on else null, mute = if (lock) null else on)
        roomLog(room, call.uid, 0, if (lock) 5 else 6, "%s ${if (on) "" else "un"}${if (lock) "locked" else "muted"} seat ${position + 1}")
        null
    }
    seat("/room/mic/lockpos", lock = true)
    seat("/room/mic/lockmic", lock = false)
    // The owner or an admin puts account out of the room of room_id; the owner and admins can't be put out.
    route("/imroom/v1/kickMember") { call ->
        val room = roomById(call.long("room_id"))
        checkManages(call, room)
        val account = call.long("account")
        if (account == room.long("uid") || account in uids(room, "managers") && call.uid != room.long("uid")) throw ApiError(403, "Not allowed")
        room.add("members", array(uids(room, "members").filter { it != account }.map(::JsonPrimitive)))
        roomLog(room, call.uid, account, 7, "%s kicked %s out of the room")
        RoomSocketStandIn.putOut(room.long("roomId"), account, "You were kicked out of the room")
        null
    }
    // The room's backgrounds; the owner or an admin uploads the room's own (roomBgId names its slot) as picUrl.
    route("/room/bg/list") { call -> array(backgrounds(roomById(call.long("roomId")))) }
    route("/room/uploadRoomBg") { call ->
        val room = roomById(call.long("roomId"))
        checkManages(call, room)
        room.addProperty("uploadedBgUrl", call.params["picUrl"].orEmpty())
        roomLog(room, call.uid, 0, 8, "%s uploaded a room background")
        JsonPrimitive(call.params["picUrl"].orEmpty())
    }
    // The room's recommended user (highQualityUid), the members who may be recommended, and the owner or an admin
    // recommending one (optType 1) or cancelling (2, 3); the room's members see the change (room event 113).
    route("/room/highQuality/getRecommend") { call -> highQualityUser(roomById(call.long("roomId")).long("highQualityUid"), 1) }
    route("/room/highQuality/list") { call ->
        val room = roomById(call.long("roomId"))
        call.page(RoomSocketStandIn.present(room.long("roomId")).mapNotNull { (uid, _) -> highQualityUser(uid, if (uid == room.long("highQualityUid")) 1 else 0) })
    }
    route("/room/highQuality/setRecommend") { call ->
        val room = roomById(call.long("roomId"))
        checkManages(call, room)
        val uid = call.long("optUid")
        if (call.params["optType"] == "1") room.addProperty("highQualityUid", uid) else if (room.long("highQualityUid") == uid) room.remove("highQualityUid")
        roomLog(room, call.uid, uid, 9, if (call.params["optType"] == "1") "%s recommended %s" else "%s stopped recommending %s")
        RoomSocketStandIn.highQualityChanged(room.long("roomId"), highQualityUser(room.long("highQualityUid"), 1)?.toString())
        null
    }
    // Fans medals: one for each fans group the caller joined; the one worn (roomUid; -1 none) shows in their chat input.
    route("/solo/fans/list") { call -> call.page(list("fansMembers").filter { it.long("uid") == call.me() }.mapNotNull { fansMedal(it.long("roomUid"), call.uid) }) }
    route("/solo/fans/use") { call ->
        val owner = call.long("roomUid")
        val me = user(call.me()) ?: throw ApiError(404, "User not found")
        if (owner == -1L) me.remove("soloFansUser")
        else if (list("fansMembers").none { it.long("uid") == call.uid && it.long("roomUid") == owner }) throw ApiError(400, "Not in this fans group")
        else me.add("soloFansUser", fansMedal(owner, call.uid))
        null
    }
    // The fans group of the room of roomUid: its owner, name and size.
    route("/solo/fans/getUserRoomInfo") { call ->
        val owner = user(call.long("roomUid")) ?: throw ApiError(404, "Room not found")
        JsonObject().apply {
            listOf("uid", "nick", "avatar", "erbanNo").forEach { k -> owner.get(k)?.let { add(k, it) } }
            addProperty("fansNick", "${owner.get("nick")?.asString}'s fans")
            addProperty("fansNum", list("fansMembers").count { it.long("roomUid") == call.long("roomUid") })
        }
    }
    // Following a room of roomId follows its owner (as /fans/like does, so /fans/islike answers for it); an owner who
    // blacklisted the caller refuses (1457).
    route("/room/attention/attentions") { call ->
        val owner = roomById(call.long("roomId")).long("uid")
        if (owner to call.me() in blacks) throw ApiError(1457, "You are on this user's blacklist")
        follows.add(call.uid to owner)
        null
    }
    route("/room/attention/delAttentions") { call -> follows.remove(call.me() to roomById(call.long("roomId")).long("uid")); null }
    // The room's contribution ranking (the header shows its first avatar): type 1 gifts by sender, 2 by receiver; dataType 1 today, 2 this week.
    route("/roomctrb/queryByType") { call ->
        val today = java.time.LocalDate.now()
        val since = when (call.long("dataType")) { 1L -> today; 2L -> today.with(java.time.DayOfWeek.MONDAY); else -> null }
            ?.atStartOfDay(java.time.ZoneId.systemDefault())?.toInstant()?.toEpochMilli() ?: 0L
        array(contributors(roomById(call.long("room_id")).long("uid"), since, call.long("type") == 2L))
    }
    // Before a bosom-friend gift is sent: the caller may ask gfUid (not themselves, not yet their bosom friend, no request waiting between them).
    route("/user/greatFriend/check") { call ->
        bosomRefusal(call.me(), call.long("gfUid"))?.let { throw ApiError(400, it) }
        JsonObject()
    }
    // A guild's handled requests (in the room of roomId, when given), the latest first, with who handled them; page and rows.
    // Each tells what was done in the records' codes: type 3 let in (an agreed join), type 1 with status 3 turned away
    // (a refused join), type 1 with another status removed (an agreed leave, status 5); a refused leave changed nothing.
    route("/anchor/getOperateMessageList") { call ->
        val handled = list("guildRecords").filter {
            it.long("laborUnionId") == call.long("unionId") && it.has("operatorUid") && (call.long("roomId") == 0L || it.long("roomId") == call.long("roomId")) &&
                !(it.long("type") == 2L && it.long("status") == 2L)
        }.sortedByDescending { it.long("updateTime") }
        val rows = call.long("rows").takeIf { it > 0 } ?: 20
        JsonObject().apply { add("list", array(handled.drop(((call.long("page").coerceAtLeast(1) - 1) * rows).toInt()).take(rows.toInt()).map { r ->
            r.deepCopy().apply {
                user(r.long("operatorUid"))?.let { add("operatorNick", it.get("nick")); add("operatorErbanNo", it.get("erbanNo")) }
                add("createTime", r.get("updateTime"))
                val refused = r.long("status") == 2L
                addProperty("type", if (r.long("type") == 1L && !refused) 3 else 1)
                if (refused) addProperty("status", 3)
            }
        })) }
    }
    // Charm in the room of roomUid: the caller clears their own seat's (clear), the owner or an admin everyone's (clearAllByAdmin); the room is told.
    route("/room/charm/clear") { call -> RoomSocketStandIn.clearCharm(call.long("roomUid"), call.me()); null }
    route("/room/charm/clearAllByAdmin") { call ->
        val room = ownedRoom(call.long("roomUid"))
        checkManages(call, room)
        RoomSocketStandIn.clearCharm(room.long("uid"), null)
        null
    }
    // The room's operation log, newest first.
    route("/room/option/log") { call -> array(list("roomLogs").filter { it.long("roomId") == call.long("roomId") }.reversed()) }
    // Rooms to go on to from the close menu: the others (not the caller's own, nor one they are in), the fullest first, paged.
    route("/room/getRoomRecommendList") { call ->
        val others = list("rooms").filter { r -> r.long("uid") != call.me() && RoomSocketStandIn.present(r.long("roomId")).none { it.first == call.uid } }
        call.page(others.sortedByDescending { RoomSocketStandIn.present(it.long("roomId")).size }.map { r -> JsonObject().apply {
            addProperty("roomUid", r.long("uid")); add("roomName", r.get("title"))
            addProperty("roomAvatar", r.get("avatar")?.asString?.takeIf { it.isNotEmpty() } ?: user(r.long("uid"))?.get("avatar")?.asString.orEmpty())
        } })
    }
}
