// Stand-in for the app's API server (which can't be had): a plain HTTP server on 127.0.0.1 answering the endpoints the jobs use, in the ServiceResult shape, from an in-memory store seeded by stubs/server/seed.json.
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sysaza.base.net.ApiHost
import stub.socket.RoomSocketStandIn
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.Executors

/**
 * What the app posts stays in the store, so later calls see it: login creates the account (a
 * known phone with another password fails) and the ticket names the caller; a user's room is
 * made on first /userroom/get; follows, room entries, gifts, posts and comments are kept.
 * Requests that came through ParamsInterceptor carry their parameters in "ed" (plain "k=v&k=v",
 * as the JniUtils stand-in leaves them) and get their answer as {"ed": "<json>"}. Unknown
 * endpoints answer an empty success; other GETs serve files put in [filesDir].
 */
object StandInServer {
    class ApiError(val code: Int, message: String) : Exception(message)

    /** One request: its parameters, and the caller named by its ticket (or uid). */
    class Call(val params: Map<String, String>, val uid: Long) {
        fun long(name: String): Long = params[name]?.toLongOrNull() ?: 0L
        fun me(): Long = if (uid > 0) uid else throw ApiError(401, "Please log in")

        /** The page of [items] the call asks for: pageNum (or page, pageNo, currPage) from 1, pageSize (20 unless given). */
        fun page(items: List<JsonElement>): JsonArray {
            val size = params["pageSize"]?.toIntOrNull()?.takeIf { it > 0 } ?: 20
            val num = (params["pageNum"] ?: params["page"] ?: params["pageNo"] ?: params["currPage"])?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            return JsonArray().apply { items.drop((num - 1) * size).take(size).forEach { add(it) } }
        }
    }

    val filesDir = File(System.getProperty("java.io.tmpdir"), "standin-files")
    internal val lists = HashMap<String, JsonArray>()
    internal val config = JsonObject()
    private val passwords = HashMap<String, String>()
    private val tokens = HashMap<String, Long>()
    private val tickets = HashMap<String, Long>()
    internal val follows = LinkedHashSet<Pair<Long, Long>>()
    internal val blacks = HashSet<Pair<Long, Long>>()
    internal val likes = HashSet<String>()
    internal var nextId = 100000L
    private var server: HttpServer? = null
    private val routes = HashMap<String, (Call) -> JsonElement?>()

    /**
     * Starts the server once per class loader on a free port and points the host setting at it. Each Robolectric
     * sandbox (a test in another graphics mode runs in another) has its own: the room socket and IM stand-ins and the
     * tests of that sandbox read this store, so its requests must reach this server too.
     */
    @JvmStatic
    @Synchronized
    fun start(): String {
        if (server == null) {
            load(File("stubs/server/seed.json"))
            server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
                createContext("/") { exchange -> handle(exchange) }
                executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
                start()
            }
            lists.values.forEach(::servePictures)
            // a seed gift's picture (giftUrl, a file of this server) by its full url, also as picUrl, which the panel and room read
            (config.getAsJsonObject("giftList").getAsJsonArray("gift") + list("backpack") + config.getAsJsonObject("timeMachine").getAsJsonArray("prizes")
                + config.getAsJsonObject("luckyStar").getAsJsonArray("prizes")).map { it.asJsonObject }.forEach { g ->
                g.addProperty("giftUrl", url(g.get("giftUrl")?.asString)); if (!g.has("picUrl")) g.add("picUrl", g.get("giftUrl"))
            }
            // a game prize shows its gift's picture: the wish materials and lucky rabbit options by giftId, the boost party's pools by the gift they name
            val known = config.getAsJsonObject("giftList").getAsJsonArray("gift").map { it.asJsonObject } + list("wishGifts")
            (list("wishPurse") + list("rabbitOptions")).forEach { p -> p.add("picUrl", known.first { it.long("giftId") == p.long("giftId") }.get("picUrl")) }
            (list("starTrekPool") + list("spacePool")).forEach { p -> p.add("icon", known.first { it.get("giftName").asString == p.get("prize").asString }.get("picUrl")) }
        }
        val url = "http://127.0.0.1:${server!!.address.port}"
        System.setProperty(ApiHost.PROPERTY, url)
        return url
    }

    @Synchronized
    private fun load(seed: File) {
        val json = JsonParser.parseString(seed.readText()).asJsonObject
        for ((name, value) in json.entrySet()) {
            if (value.isJsonArray) lists[name] = value.asJsonArray else config.add(name, value)
        }
        for (user in list("users")) nextId = maxOf(nextId, user.long("uid") + 1)
        for (room in list("rooms")) nextId = maxOf(nextId, room.long("roomId") + 1)
        recountTopics()
    }

    internal fun list(name: String): List<JsonObject> = lists.getOrPut(name) { JsonArray() }.map { it.asJsonObject }
    internal fun add(name: String, item: JsonObject) = lists.getOrPut(name) { JsonArray() }.add(item)
    internal fun JsonObject.long(name: String): Long = get(name)?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L
    internal fun user(uid: Long) = list("users").firstOrNull { it.long("uid") == uid }
    internal fun roomOf(uid: Long) = list("rooms").firstOrNull { it.long("uid") == uid }
    /** The page of visits where the caller is [mine], newest first, each as the other user's record with its createTime. */
    private fun visits(call: Call, mine: String, other: String) = call.page(list("visits").filter { it.long(mine) == call.me() }
        .reversed().mapNotNull { v -> user(v.long(other))?.deepCopy()?.apply { addProperty("createTime", v.long("time")) } })
    internal fun array(items: List<JsonElement>) = JsonArray().apply { items.forEach { add(it) } }

    /** Parameters the interceptor adds to every call; they are not fields of the records. */
    private val clientParams = setOf(
        "os", "osVersion", "appid", "isSimulator", "channel", "appVersion", "appCode", "model", "ispType",
        "netType", "deviceId", "imei", "useWifiProxy", "usedVPN", "autoTime", "localIpAddress", "ipAddressV4",
        "ipAddressV6", "simOperator", "simCountryIso", "simOperatorByMnc", "uid", "ticket",
    )

    /** Puts [params] into [record]; a value the app sends as "null" (a missing value's text) leaves the field as it is. */
    private fun merge(record: JsonObject, params: Map<String, String>, vararg skip: String) {
        params.filter { (k, v) -> k !in clientParams && k !in skip && v != "null" }.forEach { (k, v) ->
            val old = record.get(k)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
            record.add(k, when {
                old?.isNumber == true -> v.toLongOrNull()?.let(::JsonPrimitive) ?: v.toDoubleOrNull()?.let(::JsonPrimitive) ?: JsonPrimitive(v)
                old?.isBoolean == true -> JsonPrimitive(v.toBoolean())
                else -> JsonPrimitive(v)
            })
        }
    }

    internal fun route(path: String, handler: (Call) -> JsonElement?) = routes.put(path, handler)

    init {
        route("/client/init") { config.get("init") }
        route("/client/configure") { config.get("configure") }
        // The seed's version when it is newer than the caller's appVersion; else status 1 (nothing to do).
        route("/version/get") { call ->
            config.getAsJsonObject("version").deepCopy().apply {
                if (!newer(get("updateVersion").asString, call.params["appVersion"].orEmpty())) addProperty("status", 1)
                addProperty("downloadUrl", url(get("downloadUrl").asString))
            }
        }
        // The seed's startup page, its pictures and links on this server.
        route("/loadPage/getInfo") {
            config.getAsJsonObject("startupPage").deepCopy().apply {
                listOf("picUrl", "mp4Url", "h5Url", "buttonUrl").filter { has(it) }.forEach { addProperty(it, url(get(it).asString)) }
            }
        }
        route("/oauth/token") { login(it.params["phone"] ?: it.params["username"], it.params["password"], it.params["deviceId"], it.params["deviceCode"]) }
        // WeChat's unionid finds the account it is bound to (wxUnionId), Google's googleUserId its own (neither token can be checked here).
        route("/acc/third/login") { thirdLogin("wxUnionId", it.params["unionid"]) }
        route("/acc/google/idLogin") { thirdLogin("googleUserId", it.params["googleUserId"]) }
        route("/acc/signup") { login(checkCode(it.params["phone"], it.params["smsCode"]), null, it.params["deviceId"]) }
        route("/oauth/ticket") { call ->
            val uid = tokens[call.params["access_token"]] ?: throw ApiError(401, "Login expired")
            val ticket = UUID.randomUUID().toString()
            tickets[ticket] = uid
            sendFriendLocks(uid)
            JsonParser.parseString("""{"uid":$uid,"tickets":[{"ticket":"$ticket","expires_in":86400}],"isInviteCode":1,"hasLogoff":${user(uid)?.get("hasLogoff")?.asBoolean == true}}""")
        }
        // A frozen account that asks for itself has confirmed its login (the app asks only then): it is unfrozen.
        route("/user/v3/get") { call ->
            val uid = call.long("queryUid").takeIf { id -> id > 0 } ?: call.me()
            if (uid == call.uid) user(uid)?.remove("hasLogoff")
            userInfo(uid)
        }
        route("/user/getByErbanNo") { call ->
            userInfo(list("users").firstOrNull { it.long("erbanNo") == call.long("erbanNo") }?.long("uid") ?: 0)
        }
        route("/user/update") { call ->
            val user = user(call.me())!!
            merge(user, call.params, "password")
            call.params["birth"]?.let { setBirth(user, it) }
            user.addProperty("isNewRegister", false)
            userInfo(call.uid)
        }
        route("/userroom/get") { call ->
            val uid = call.long("uid").takeIf { it > 0 } ?: call.me()
            roomOf(uid) ?: if (uid == call.uid) openRoom(uid) else null
        }
        route("/room/get") { roomOf(it.long("roomUid"))?.let { room -> withRedPacket(withTimer(room).deepCopy()).apply { add("typeList", faceTypes(this)); addProperty("onlineNum", RoomSocketStandIn.present(long("roomId")).size) } } }
        route("/room/inRoom") { call ->
            val room = roomOf(call.long("roomUid")) ?: throw ApiError(404, "Room not found")
            val members = room.getAsJsonArray("members") ?: JsonArray().also { room.add("members", it) }
            if (!members.contains(JsonPrimitive(call.me()))) members.add(call.uid)
            room.addProperty("onlineNum", members.size())
            null
        }
        val updateRoom: (Call) -> JsonElement? = { call ->
            val room = roomOf(call.long("roomUid").takeIf { it > 0 } ?: call.me()) ?: throw ApiError(404, "Room not found")
            merge(room, call.params, "roomUid", "roomId")
            roomSettingsSaved(room)
            RoomSocketStandIn.roomUpdated(room.long("uid"), room.toString())
            room
        }
        route("/room/update", updateRoom)
        route("/room/updateByAdmin", updateRoom)
        // Reports and feedback are kept as sent, with their sender, for the staff who read them.
        route("/user/report/save") { call -> add("reports", JsonObject().apply { call.params.forEach { (k, v) -> addProperty(k, v) }; addProperty("from", call.me()) }); null }
        // Room medals are the fans groups the caller joined (uid names the room's owner); the one worn shows in their profile.
        fun roomMedal(owner: Long, wearer: Long) = user(owner)?.let { o -> JsonObject().apply {
            addProperty("roomUid", owner); addProperty("uid", owner); add("nick", o.get("nick")); add("avatar", o.get("avatar"))
            addProperty("fansNick", "${o.get("nick")?.asString}'s fans")
            addProperty("uesFlag", user(wearer)?.getAsJsonObject("roomFansUser")?.long("roomUid") == owner)
        } }
        route("/room/fans/list") { call -> call.page(list("fansMembers").filter { it.long("uid") == call.me() }.mapNotNull { roomMedal(it.long("roomUid"), call.uid) }) }
        route("/room/fans/use") { call ->
            val owner = call.long("roomUid")
            val me = user(call.me()) ?: throw ApiError(404, "User not found")
            if (owner == -1L) me.remove("roomFansUser")
            else if (list("fansMembers").none { it.long("uid") == call.uid && it.long("roomUid") == owner }) throw ApiError(400, "Not in this fans group")
            else me.add("roomFansUser", roomMedal(owner, call.uid))
            null
        }
        route("/feedback") { call -> add("feedback", JsonObject().apply { call.params.forEach { (k, v) -> addProperty(k, v) }; addProperty("from", call.me()) }); null }
        route("/home/homeBody") { call ->
            val tag = call.params["tagId"].orEmpty()
            JsonObject().apply { add("roomList", call.page(list("rooms").filter { tag.isEmpty() || it.get("tagId")?.asString == tag })) }
        }
        route("/home/getIndexTopBanner") { banners() }
        route("/home/v2/homeHead") {
            JsonObject().apply {
                add("homeHotRoom", array(list("rooms"))); add("banners", banners())
                add("searchTags", array(list("rooms").filter { (it.get("tagId")?.asString?.toLongOrNull() ?: 0) > 0 }.distinctBy { it.long("tagId") }.map { r ->
                    JsonObject().apply { addProperty("id", r.long("tagId")); add("name", r.get("roomTag")) }
                }))
            }
        }
        route("/home/homeGuessRoom/v1") { array(list("rooms")) }
        // The rows are users, found by nick or ID (or their room's title), each with their room (roomUid, valid, type) where they have one.
        route("/search/room") { call ->
            val key = call.params["key"].orEmpty()
            call.page(list("users").filter { u -> listOf(u.get("nick"), u.get("erbanNo"), roomOf(u.long("uid"))?.get("title")).any { it?.asString?.contains(key) == true } }.map { u ->
                (roomOf(u.long("uid"))?.deepCopy()?.apply { addProperty("roomUid", long("uid")) } ?: JsonObject()).apply {
                    listOf("uid", "nick", "avatar", "gender", "erbanNo", "vipUser").forEach { f -> u.get(f)?.let { add(f, it) } }
                    addProperty("isFans", call.uid to u.long("uid") in follows)
                }
            })
        }
        route("/fans/like") { call ->
            val pair = call.me() to call.long("likedUid")
            if (call.params["type"] != "2" && pair in blacks) throw ApiError(1457, "This user is in your blacklist")
            if (call.params["type"] == "2") follows.remove(pair) else if (follows.add(pair)) newFan(pair.first, pair.second)
            null
        }
        route("/fans/islike") { JsonPrimitive(it.me() to it.long("isLikeUid") in follows) }
        route("/fans/following") { call ->
            val key = call.params["key"].orEmpty()
            val cared = list("specialCares").filter { it.long("uid") == call.me() }.map { it.long("careUid") }
            call.page(follows.filter { it.first == call.me() }.reversed().mapNotNull { user(it.second)?.deepCopy()?.apply { addProperty("specialCare", it.second in cared) } }
                .filter { u -> key.isEmpty() || u.get("nick")?.asString?.contains(key) == true })
        }
        // both lists newest first
        route("/fans/fanslist") { call -> JsonObject().apply { add("fansList", call.page(follows.filter { it.second == call.me() }.reversed().mapNotNull { user(it.first) })) } }
        route("/vip/setVisitorInfo") { call ->
            add("visits", JsonObject().apply {
                addProperty("from", call.me()); addProperty("to", call.long("queryUid")); addProperty("time", System.currentTimeMillis())
            })
            null
        }
        route("/vip/visitorRecordOtherToMe") { call -> visits(call, "to", "from") }
        route("/vip/visitorRecordMeToOther") { call -> visits(call, "from", "to") }
        // the panel's tabs ask by type: 1 gifts, 2 boxes, 3 bosom friend, 4 exclusive, 5 fun (seed gifts say theirs as tab);
        // an exclusive gift says whether the caller may still send it (hasExclusiveGift)
        route("/gift/listV4") { call -> config.getAsJsonObject("giftList").deepCopy().apply { add("gift", array(getAsJsonArray("gift").map { it.asJsonObject }.filter { it.long("tab") == call.long("type") }.map { g ->
            withEffect(g).apply { if (g.long("tab") == 4L) addProperty("hasExclusiveGift", if (exclusiveLeft(call.me(), g.long("giftId")) > 0) 1 else 0) }
        })) } }
        // A gift costs its price × giftNum × receivers, taken from the sender's coins (2103 when short),
        // or with consumeType 2 giftNum × receivers taken from the backpack;
        // the room of roomUid gets the gift message (first 3: one receiver, 12: several).
        val sendGift: (Call) -> JsonElement? = { call ->
            val targets = call.params["targetUids"]?.split(',')?.map { it.toLong() } ?: listOf(call.long("targetUid"))
            val gift = config.getAsJsonObject("giftList").getAsJsonArray("gift").map { it.asJsonObject }
                .firstOrNull { it.long("giftId") == call.long("giftId") } ?: throw ApiError(404, "No such gift")
            if (gift.long("tab") == 4L && exclusiveLeft(call.me(), gift.long("giftId")) < call.long("giftNum") * targets.size) throw ApiError(400, "This exclusive gift is not available to you")
            if (call.params["consumeType"] == "2") takeFromBackpack(call.me(), gift.long("giftId"), call.long("giftNum") * targets.size)
            else spend(call.me(), gift.long("goldPrice") * call.long("giftNum") * targets.size)
            val record = JsonObject().apply {
                addProperty("uid", call.uid); addProperty("time", System.currentTimeMillis()); merge(this, call.params)
            }
            add("giftRecords", record); vipSpent(call.uid)
            if (gift.long("giftType") == 14L) targets.forEach { bosomRequest(call.uid, it, gift.get("giftName").asString, roomOf(call.long("roomUid"))?.long("roomId")) }
            if (gift.get("isExpressGift")?.asBoolean == true) confess(call, gift, targets)
            val sender = user(call.uid)!!
            val info = JsonObject().apply {
                addProperty("uid", call.uid); add("nick", sender.get("nick")); add("sendUser", sender)
                addProperty("roomUid", call.long("roomUid")); addProperty("giftNum", call.long("giftNum"))
                add("gift", withEffect(gift).apply { add("picUrl", gift.get("giftUrl")) })
                add("targetUsers", array(targets.mapNotNull { user(it) }))
                call.params["expressMessage"]?.let { addProperty("expressMessage", it) }
            }
            val custom = JsonObject().apply { addProperty("first", if (targets.size > 1) 12 else 3); addProperty("second", if (targets.size > 1) 121 else 31); add("data", info) }
            stub.socket.RoomSocketStandIn.roomMessage(call.long("roomUid"), call.uid, custom.toString())
            timeMachineGift(call.long("roomUid"))
            RoomSocketStandIn.giftCharm(call.long("roomUid"), targets, gift.long("goldPrice") * call.long("giftNum"))
            record
        }
        route("/gift/sendV3", sendGift)
        route("/gift/sendWholeMicroV3", sendGift)
        // The room's members (who are in it on the room socket, as its count), admins and blacklist, by room_id.
        route("/imroom/v1/fetchRoomMembers") { call ->
            val room = roomById(call.long("room_id"))
            val size = call.long("limit").takeIf { it > 0 }?.toInt() ?: 20
            val page = call.long("page").coerceAtLeast(1).toInt()
            array(RoomSocketStandIn.present(room.long("roomId")).drop((page - 1) * size).take(size).map { (uid, seated) -> member(room, uid).apply { addProperty("is_on_mic", seated) } })
        }
        route("/imroom/v1/fetchRoomManagers") { call -> roomById(call.long("room_id")).let { r -> array(uids(r, "managers").map { member(r, it) }) } }
        route("/imroom/v1/fetchRoomBlackList") { call -> roomById(call.long("room_id")).let { r -> array(uids(r, "blacklist").map { member(r, it) }) } }
        route("/imroom/v1/markChatRoomManager") { call -> mark(call, "managers", ownerOnly = true) }
        route("/imroom/v1/markChatRoomBlackList") { call -> mark(call, "blacklist", ownerOnly = false) }
        // A room's gift log, newest first: each record with its gift, sender and receiver.
        route("/gift/getSendGiftRecord") { call ->
            val size = call.long("pageSize").takeIf { it > 0 }?.toInt() ?: 20
            val page = call.long("pageNum").coerceAtLeast(1).toInt()
            val gifts = config.getAsJsonObject("giftList").getAsJsonArray("gift").map { it.asJsonObject }
            array(list("giftRecords").filter { it.long("roomUid") == call.long("roomUid") }.reversed()
                .drop((page - 1) * size).take(size).map { r ->
                    JsonObject().apply {
                        // a box's prize says which box gave it
                        add("gift", gifts.firstOrNull { it.long("giftId") == r.long("giftId") }?.deepCopy()?.apply { r.get("moonBoxType")?.let { add("moonBoxType", it) } })
                        addProperty("giftNum", r.long("giftNum"))
                        addProperty("sendTimestamps", r.long("time"))
                        add("sendUser", user(r.long("uid")))
                        // a gift to all mic seats (targetUids) names each of its receivers
                        add("targetUsers", array((r.get("targetUids")?.asString?.split(',')?.map { it.toLong() } ?: listOf(r.long("targetUid"))).mapNotNull { user(it) }))
                        addProperty("sendAll", r.has("targetUids"))
                    }
                })
        }
        // Songs: the hot list, and each user's own list (add/del by songId). A song's url names a file the server serves.
        // Both lists are paged and searched by key (in a song's title or artist).
        fun searched(call: Call) = list("songs").filter { s -> listOf("title", "artist").any { s.get(it)?.asString.orEmpty().contains(call.params["key"].orEmpty(), true) } }
        route("/item/song/hotList") { call -> call.page(searched(call).map(::song)) }
        route("/item/song/songList") { call ->
            val mine = list("mySongs").filter { it.long("uid") == call.me() }.map { it.long("songId") }
            val songs = searched(call).filter { it.long("songId") in mine }.map(::song)
            JsonObject().apply { addProperty("songCount", songs.size); add("songList", call.page(songs)) }
        }
        route("/item/song/add") { call ->
            if (list("mySongs").none { it.long("uid") == call.me() && it.long("songId") == call.long("songId") }) {
                add("mySongs", JsonObject().apply { addProperty("uid", call.uid); addProperty("songId", call.long("songId")) })
            }
            null
        }
        route("/item/song/del") { call ->
            lists["mySongs"]?.removeAll { it.asJsonObject.let { m -> m.long("uid") == call.me() && m.long("songId") == call.long("songId") } }
            null
        }
        // Each user's quick replies in the room input: the seeded ones until the user edits one (id, content); with no id of theirs, a new one.
        route("/room/v3/recommendWorlds") { call -> JsonObject().apply { add("recommendWorlds", array(quickReplies(call.me()))) } }
        route("/room/v3/update/recommendWorlds") { call ->
            val reply = quickReplies(call.me()).firstOrNull { it.long("id") == call.long("id") }
                ?: JsonObject().apply { addProperty("id", nextId++); addProperty("uid", call.uid); add("quickReplies", this) }
            reply.addProperty("text", call.params["content"].orEmpty())
            null
        }
        route("/circle/topic/getTopics") { call -> call.page(topicsCounted()) }
        route("/confessionWall/getWall") { call ->
            val size = call.long("pageSize").takeIf { it > 0 } ?: 20
            array(list("confessions").sortedByDescending { it.long("createTime") }
                .drop(((call.long("pageNum").coerceAtLeast(1) - 1) * size).toInt()).take(size.toInt()))
        }
        route("/confessionWall/getKing") {
            list("confessions").maxByOrNull { it.long("giftGold") * it.long("giftNum") }
        }
        route("/circle/moments/releaseDynamics") { call ->
            val me = user(call.me())!!
            val post = JsonObject().apply {
                addProperty("id", (nextId++).toString())
                addProperty("uid", call.uid.toString())
                addProperty("createTime", System.currentTimeMillis())
                addProperty("likes", 0)
                addProperty("comments", 0)
                listOf("nick", "avatar", "gender").forEach { me.get(it)?.let { v -> add(it, v) } }
                merge(this, call.params.filterValues { it.isNotEmpty() })
                addProperty("newContent", call.params["content"])
                list("topics").firstOrNull { it.get("id").asString == call.params["topicId"] }?.let { add("topic", it) }
                call.params["pics"]?.takeIf { it.isNotEmpty() }?.let { pics ->
                    add("momentsPics", array(pics.split(',').map { JsonObject().apply { addProperty("pic", it) } }))
                }
            }
            add("posts", post)
            recountTopics()
            post
        }
        route("/circle/topic/topicDetail") { call ->
            // a topic's tabs: type 1 hot, 2 new
            feedPage(call, list("posts").filter { it.get("topicId")?.asString == call.params["topicId"] }, if (call.params["type"] == "1") PostOrder.HOT else PostOrder.ALL)
        }
        route("/circle/moments/comment/v2/getMomentsComments") { call ->
            val post = list("posts").firstOrNull { it.get("id").asString == call.params["momentId"] }
                ?: throw ApiError(404, "Post not found")
            JsonObject().apply {
                add("moments", post.deepCopy().apply { addProperty("likeFlag", "${call.uid}:${post.get("id").asString}" in likes) })
                add("comment", array(list("comments").filter { it.get("momentsId")?.asString == call.params["momentId"] && !it.has("pid") }
                    .map { c -> commentRow(c, call.uid, withReplies = true) }))
            }
        }
        route("/circle/moments/getMoments") { call -> call.page(list("posts").reversed().filter { call.long("queryUid").let { q -> q == 0L || it.long("uid") == q } }) }
        route("/circle/list") { call ->
            // the feed's tabs: type 1 all, 2 hot, 3 following
            val order = when (call.params["type"]) { "2" -> PostOrder.HOT; "3" -> PostOrder.FOLLOWED; else -> PostOrder.ALL }
            JsonObject().apply { add("moments", feedPage(call, list("posts"), order)); add("careMoments", careMoments(call)); add("topics", hotTopics()) }
        }
        route("/circle/moments/removeMoments") { call ->
            if (lists["posts"]?.removeAll { it.asJsonObject.let { p -> p.get("id").asString == call.params["momentsId"] && p.long("uid") == call.me() } } != true) throw ApiError(404, "Post not found")
            recountTopics()
            null
        }
        route("/circle/moments/praiseOrCancel") { call ->
            val post = list("posts").firstOrNull { it.get("id").asString == call.params["momentsId"] }
                ?: throw ApiError(404, "Post not found")
            val key = "${call.me()}:${call.params["momentsId"]}"
            val liked = likes.add(key) || !likes.remove(key)
            post.addProperty("likes", post.long("likes") + if (liked) 1 else -1)
            JsonPrimitive(post.long("likes"))
        }
        route("/circle/moments/comment/reviewMoments") { call ->
            val post = list("posts").firstOrNull { it.get("id").asString == call.params["momentsId"] }
                ?: throw ApiError(404, "Post not found")
            val comment = JsonObject().apply {
                addProperty("id", (nextId++).toString())
                addProperty("uid", call.me())
                addProperty("momentsId", call.params["momentsId"])
                addProperty("content", call.params["content"])
                addProperty("createTime", System.currentTimeMillis())
            }
            add("comments", comment)
            post.addProperty("comments", post.long("comments") + 1)
            JsonPrimitive("Comment sent")
        }
        route("/user/userTagList") { call ->
            JsonObject().apply {
                add("descTagList", lists["tagCategories"] ?: JsonArray())
                add("userDescTagList", user(call.me())!!.get("userDescTagList") ?: JsonArray())
            }
        }
        route("/user/addUserTagList") { call ->
            val ids = call.params["tagIds"].orEmpty().split(",").mapNotNull { it.toLongOrNull() }
            val tags = list("tagCategories").flatMap { it.getAsJsonArray("descTagList") }
            user(call.me())!!.add("userDescTagList", array(ids.mapNotNull { id -> tags.firstOrNull { it.asJsonObject.long("id") == id } }))
            null
        }
        route("/medal/getMedalInfo") { user(it.long("queryUid"))?.get("medal") ?: JsonObject() }
        /** The gift wall of queryUid: every gift with how many of it that user received (type 2: received only). */
        val giftWall: (Call) -> JsonElement = { call ->
            val gifts = giftWallOf(call.long("queryUid")).filter { call.params["type"] != "2" || it.long("reciveCount") > 0 }
            val lit = gifts.count { it.long("reciveCount") > 0 }
            JsonObject().apply {
                add("giftWallList", call.page(gifts))
                add("giftWallLevel", giftWallLevel(lit).apply {
                    addProperty("leftNum", 3 - lit % 3)
                    addProperty("leftTotalNum", gifts.size); addProperty("levelPercent", lit % 3 / 3f)
                })
            }
        }
        route("/giftWall/getInfo", giftWall)
        route("/giftWall/list", giftWall)
        cottageRoutes()
        messageRoutes()
        gameRoutes()
        guildRoutes()
        giftRoutes()
        roomRoutes()
        feedRoutes()
        meRoutes()
        profileRoutes()
        cottageExtraRoutes()
    }

    internal fun roomById(roomId: Long) = list("rooms").firstOrNull { it.long("roomId") == roomId } ?: throw ApiError(404, "Room not found")
    internal fun uids(room: JsonObject, name: String): List<Long> = room.getAsJsonArray(name)?.map { it.asLong } ?: emptyList()

    /** A room member row: the user's card and their role in [room]. */
    private fun member(room: JsonObject, uid: Long) = JsonObject().apply {
        addProperty("account", uid)
        listOf("erbanNo", "nick", "avatar", "gender", "vipUser").forEach { k -> user(uid)?.get(k)?.let { add(k, it) } }
        addProperty("is_creator", room.long("uid") == uid)
        addProperty("is_manager", uid in uids(room, "managers"))
        addProperty("is_black_list", uid in uids(room, "blacklist"))
    }

    /** Adds (is_add=1) or removes an account on the room's [name] list; the owner, or for the blacklist an admin, may. */
    private fun mark(call: Call, name: String, ownerOnly: Boolean): JsonElement? {
        val room = roomById(call.long("room_id"))
        val me = call.me()
        if (room.long("uid") != me && (ownerOnly || me !in uids(room, "managers"))) throw ApiError(403, "Not allowed")
        val account = call.long("account")
        val ids = uids(room, name).filter { it != account } + if (call.params["is_add"] == "1") listOf(account) else emptyList()
        room.add(name, array(ids.map(::JsonPrimitive)))
        if (name == "blacklist" && call.params["is_add"] == "1") room.add("members", array(uids(room, "members").filter { it != account }.map(::JsonPrimitive)))
        roomListChanged(call, room, name, account, call.params["is_add"] == "1")
        return null
    }

    /** A song as the app reads it: its url on this server, and the size of the file there. */
    private fun song(seed: JsonObject) = seed.deepCopy().apply {
        val path = get("url").asString
        addProperty("url", "http://127.0.0.1:${server!!.address.port}$path")
        File(filesDir, path.trimStart('/')).takeIf { it.isFile }?.let { addProperty("size", it.length()) }
    }

    /** The seed's pictures (avatars, post, album, banner, topic and medal pictures): a path of a file under stubs/server/files, as its full url. */
    private fun servePictures(item: JsonElement) {
        if (item.isJsonArray) item.asJsonArray.forEach(::servePictures)
        if (item.isJsonObject) item.asJsonObject.entrySet().forEach { (k, v) ->
            val path = v.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString
            if (path != null && path.startsWith("/") && File("stubs/server/files", path).isFile) item.asJsonObject.addProperty(k, url(path)) else servePictures(v)
        }
    }

    /** A path of this server ("/...") as a full url; other text stays. */
    internal fun url(path: String?) = if (path?.startsWith("/") == true) "http://127.0.0.1:${server!!.address.port}$path" else path

    /** Whether version [a] ("1.2.10") is after [b]; a missing part counts as 0. */
    private fun newer(a: String, b: String): Boolean {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        return (0 until maxOf(x.size, y.size)).map { x.getOrElse(it) { 0 } - y.getOrElse(it) { 0 } }.firstOrNull { it != 0 }?.let { it > 0 } ?: false
    }

    /** The banners as the app reads them: a page of this server ("/front/...") by its full url. */
    private fun banners() = array(list("banners").map { b ->
        b.deepCopy().apply { get("skipUri")?.asString?.let { addProperty("skipUri", url(it)) } }
    })

    /**
     * Private-chat checks and notices: a user on the peer's blacklist may not write to the peer;
     * the interaction list holds the comments and likes others left on the caller's posts.
     */
    private fun messageRoutes() {
        route("/user/blacklist/add") { call -> blacks.add(call.me() to call.long("tgUid")); null }
        route("/user/blacklist/del") { call -> blacks.remove(call.me() to call.long("tgUid")); null }
        route("/user/blacklist/list") { call ->
            JsonObject().apply { add("list", call.page(blacks.filter { it.first == call.me() }.mapNotNull { b -> user(b.second)?.deepCopy()?.apply { addProperty("blacklistUid", b.second) } })) }
        }
        route("/user/blacklist/checkBothSides") { call ->
            val mine = call.me() to call.long("tgUid") in blacks
            val theirs = call.long("tgUid") to call.uid in blacks
            JsonObject().apply {
                addProperty("inBlacklist", mine); addProperty("inTgUserBlacklist", theirs); addProperty("checkBothSides", mine || theirs)
            }
        }
        route("/user/checkUserOperation") { call ->
            if (call.long("tgUid") to call.me() in blacks) throw ApiError(1001, "You can't message this user")
            null
        }
        route("/user/checkUserFansAndBlack") { call ->
            JsonObject().apply { addProperty("like", call.me() to call.long("tgUid") in follows); addProperty("online", false) }
        }
        route("/circle/moments/listRecord") { call ->
            val mine = list("posts").filter { it.get("uid").asString == call.me().toString() }.associateBy { it.get("id").asString }
            fun record(type: Int, from: Long, post: JsonObject, text: String?, time: Long) = JsonObject().apply {
                addProperty("type", type); addProperty("fromUid", from); addProperty("uid", call.uid)
                addProperty("momentId", post.get("id").asString); addProperty("momentContext", post.get("content")?.asString)
                addProperty("context", text); addProperty("createDate", time)
                user(from)?.let { u -> addProperty("fromNick", u.get("nick")?.asString); addProperty("fromAvatar", u.get("avatar")?.asString) }
            }
            val comments = list("comments").filter { it.long("uid") != call.uid }.mapNotNull { c ->
                mine[c.get("momentsId").asString]?.let { record(1, c.long("uid"), it, c.get("content")?.asString, c.long("createTime")) }
            }
            val praises = likes.mapNotNull { key ->
                val (from, post) = key.split(":").let { it[0].toLongOrNull() to mine[it[1]] }
                if (from == null || post == null || from == call.uid) null else record(3, from, post, null, post.long("createTime"))
            }
            val size = call.long("pageSize").takeIf { it > 0 } ?: 20
            array((comments + praises).sortedByDescending { it.long("createDate") }
                .drop(((call.long("pageNum").coerceAtLeast(1) - 1) * size).toInt()).take(size.toInt()))
        }
    }

    /**
     * Bosom-friend cottages: an invitation reaches the invitee as an IM card (first 80); accepting
     * it makes a cottage of both users (series 1 = default theme), which keeps its name, likes,
     * blessing wall, daily check-ins (a late check-in spends one of 3 cards) until it is unbound.
     * Its tasks: a daily check-in, sharing it (rewarded once a day), and a blessing from both of them on its wall each day,
     * whose reward (wish value) is claimed once that day. Each of the two pays what one more cottage costs them (cottagePrice; 2103 when short): the
     * inviter on inviting (given back when the invitation is refused), the invitee on accepting.
     */
    private fun cottageRoutes() {
        val base = "/user/greatFriend/cottage"
        fun invitation(call: Call) = list("invitations").firstOrNull { it.get("invitationId").asString == call.params["invitationId"] }
            ?: throw ApiError(404, "Invitation not found")
        fun cottage(call: Call) = list("cottages").firstOrNull { it.long("id") == call.long("cottageId") } ?: throw ApiError(404, "Cottage not found")
        fun member(uid: Long) = JsonObject().apply {
            addProperty("uid", uid)
            user(uid)?.let { u -> listOf("nick", "avatar").forEach { k -> u.get(k)?.let { v -> add(k, v) } } }
        }
        fun signs(call: Call) = list("signs").filter { it.long("cottageId") == call.long("cottageId") }
        val today = { java.time.LocalDate.now().toString() }
        fun blessedByBoth(c: JsonObject) = list("blessings").filter { it.long("cottageId") == c.long("id") && java.time.Instant.ofEpochMilli(it.long("createTime"))
            .atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString() == today() }.map { it.long("uid") }.containsAll(listOf(c.long("inviterUid"), c.long("inviteeUid")))
        fun shared(c: JsonObject) = list("cottageShares").any { it.long("cottageId") == c.long("id") && it.get("date").asString == today() }
        fun claimed(c: JsonObject) = list("taskClaims").any { it.long("cottageId") == c.long("id") && it.get("date").asString == today() }
        fun detail(c: JsonObject, uid: Long) = JsonObject().apply {
            add("series", series(c, uid))
            add("inviterUser", member(c.long("inviterUid")))
            add("inviteeUser", member(c.long("inviteeUid")))
            add("cottage", JsonObject().apply {
                listOf("id", "name", "createTime", "wishValue").forEach { k -> c.get(k)?.let { v -> add(k, v) } }
                addProperty("isTop", if (c.has("top$uid")) 1 else 0)
                addProperty("joinDay", (System.currentTimeMillis() - c.long("createTime")) / 86_400_000 + 1)
                addProperty("likeNum", likes.count { it.startsWith("cottage${c.long("id")}:") })
                addProperty("isLike", if ("cottage${c.long("id")}:$uid" in likes) 1 else 0)
            })
            add("blessingWallList", array(list("blessings").filter { it.long("cottageId") == c.long("id") }.reversed().take(20)))
            decorations(c, c.long("seriesId")).let { all -> add("decorationList", array(all)); add("decorationUseList", array(all.filter { it.long("isUnlock") == 1L })) }
            add("flowerDTO", JsonObject().apply {
                addProperty("flowerTime", flowers(c).first); addProperty("now", System.currentTimeMillis()); addProperty("wishValue", c.long("wishValue"))
            })
        }
        fun request(call: Call) = list("gfRecords").firstOrNull { it.long("recordId") == call.long("recordId") } ?: throw ApiError(404, "Request not found")
        // Closeness between two users: each call adds one of its closeType (1: a visit to the other's profile).
        route("/user/greatFriend/addClose") { call ->
            val pair = list("closeness").firstOrNull { it.long("uid") == call.me() && it.long("gfUid") == call.long("gfUid") && it.long("closeType") == call.long("closeType") }
                ?: JsonObject().apply { addProperty("uid", call.uid); addProperty("gfUid", call.long("gfUid")); addProperty("closeType", call.long("closeType")) }.also { add("closeness", it) }
            pair.addProperty("value", pair.long("value") + 1)
            null
        }
        route("/user/greatFriend/status") { request(it) }
        route("/user/greatFriend/agree") { call ->
            request(call).takeIf { it.long("gfUid") == call.me() }?.apply { addProperty("status", 1); addProperty("agreeTime", System.currentTimeMillis()) } ?: throw ApiError(403, "Not your request"); null
        }
        route("/user/greatFriend/refuse") { call -> request(call).addProperty("status", 2); null }
        route("/user/greatFriend/userList") { call ->
            val uid = call.long("gfUid")
            val friends = list("gfRecords").filter { it.long("status") == 1L && (it.long("inviteUid") == uid || it.long("gfUid") == uid) }
            JsonObject().apply { add("greatFriendVOS", array(friends.mapNotNull { r ->
                user(if (r.long("inviteUid") == uid) r.long("gfUid") else r.long("inviteUid"))?.deepCopy()?.apply {
                    // a level a month, the day they became bosom friends and the days since
                    val days = (System.currentTimeMillis() - r.long("agreeTime")) / 86_400_000
                    addProperty("gfTitle", r.get("gfTitle").asString); addProperty("recordId", r.long("recordId")); addProperty("days", days)
                    addProperty("levelSeq", 1 + days / 30); addProperty("levelName", "Lv${1 + days / 30}")
                    addProperty("duration", java.time.Instant.ofEpochMilli(r.long("agreeTime")).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString())
                }
            })) }
        }
        route("$base/cottageRank") { call ->
            val ranked = list("cottages").sortedByDescending { it.long("wishValue") }.mapIndexed { i, c -> JsonObject().apply {
                addProperty("rank", i + 1); addProperty("total", c.long("wishValue"))
                add("inviterUser", member(c.long("inviterUid"))); add("inviteeUser", member(c.long("inviteeUid")))
                addProperty("mine", c.long("inviterUid") == call.uid || c.long("inviteeUid") == call.uid)
            } }
            val size = call.long("pageSize").takeIf { it > 0 } ?: 20
            JsonObject().apply {
                add("rankList", array(ranked.drop(((call.long("pageNum").coerceAtLeast(1) - 1) * size).toInt()).take(size.toInt())))
                ranked.firstOrNull { it.get("mine").asBoolean }?.let { add("cottageRank", it) }
            }
        }
        route("$base/greatFriendList") { call ->
            array(follows.filter { it.first == call.me() && (it.second to call.uid) in follows }.mapNotNull { user(it.second) })
        }
        route("$base/invite") { call ->
            val price = cottagePrice(call.me())
            spend(call.uid, price)
            val invitation = JsonObject().apply {
                addProperty("invitationId", (nextId++).toString())
                addProperty("inviterUid", call.me())
                addProperty("inviteeUid", call.long("inviteeUid"))
                addProperty("invitationStatus", 0)
                addProperty("isFree", 0)
                addProperty("paidGold", price)
            }
            add("invitations", invitation)
            val card = """{"first":80,"second":1,"data":{"title":"${user(call.uid)?.get("nick")?.asString} invites you to a cottage","invitationId":"${invitation.get("invitationId").asString}"}}"""
            com.netease.nimlib.ImCloud.sendCustom(call.uid.toString(), call.params["inviteeUid"], card)
            null
        }
        // the invitee reads what accepting costs them (isFree 1 and costGold when it costs)
        route("$base/getInviteInfo") { call ->
            invitation(call).deepCopy().apply { cottagePrice(call.me()).let { addProperty("isFree", if (it > 0) 1 else 0); addProperty("costGold", it) } }
        }
        route("$base/refuseInvite") { call ->
            val invitation = invitation(call)
            if (invitation.long("invitationStatus") == 0L) invitation.long("inviterUid").let { user(it)!!.addProperty("goldNum", gold(it) + invitation.long("paidGold")) }
            invitation.addProperty("invitationStatus", 2)
            null
        }
        route("$base/acceptInvite") { call ->
            val invitation = invitation(call)
            if (invitation.long("inviteeUid") != call.me() || invitation.long("invitationStatus") != 0L) throw ApiError(400, "Invitation closed")
            spend(call.uid, cottagePrice(call.uid))
            val cottage = JsonObject().apply {
                addProperty("id", nextId++)
                addProperty("inviterUid", invitation.long("inviterUid"))
                addProperty("inviteeUid", call.uid)
                addProperty("name", "Our cottage")
                addProperty("seriesId", 1)
                addProperty("wishValue", 0)
                addProperty("isTop", 0)
                addProperty("createTime", System.currentTimeMillis())
                addProperty("complementNum", 3)
            }
            add("cottages", cottage)
            invitation.addProperty("invitationStatus", 1)
            invitation.addProperty("cottageId", cottage.long("id"))
            JsonPrimitive(cottage.long("id"))
        }
        // the tip of a newly unlocked series shows once to each of the two
        route("$base/cottageDetail") { call ->
            detail(cottage(call), call.uid).also { d -> if (d.getAsJsonObject("series").long("unLockTips") == 1L) cottage(call).addProperty("seriesTip${call.uid}", nextSeries(cottage(call))!!.long("id")) }
        }
        route("$base/cottagesList") { call ->
            val uid = call.long("queryUid")
            array(list("cottages").filter { it.long("inviterUid") == uid || it.long("inviteeUid") == uid }
                .sortedByDescending { it.long("top$uid") }.map { detail(it, call.uid).apply { getAsJsonObject("cottage").addProperty("isTop", if (it.has("top$uid")) 1 else 0) } })
        }
        route("$base/saveName") { call -> cottage(call).addProperty("name", call.params["name"]); null }
        route("$base/like") { call ->
            val key = "cottage${cottage(call).long("id")}:${call.me()}"
            if (call.params["type"] == "2") likes.remove(key) else likes.add(key)
            null
        }
        route("$base/blessing/wall") { call ->
            val size = call.long("pageSize").takeIf { it > 0 } ?: 20
            array(list("blessings").filter { it.long("cottageId") == call.long("cottageId") }.reversed()
                .drop(((call.long("pageNum").coerceAtLeast(1) - 1) * size).toInt()).take(size.toInt()))
        }
        route("$base/blessing/send") { call ->
            cottage(call)
            add("blessings", member(call.me()).apply {
                addProperty("cottageId", call.long("cottageId"))
                addProperty("blessingContent", call.params["blessingContent"])
                addProperty("createTime", System.currentTimeMillis())
            })
            null
        }
        route("$base/getSignInfo") { call ->
            val c = cottage(call)
            val dates = signs(call).mapNotNull { it.get("date")?.asString }.toSortedSet()
            var day = java.time.LocalDate.now()
            if (day.toString() !in dates) day = day.minusDays(1)
            var continueDay = 0
            while (day.toString() in dates) { continueDay++; day = day.minusDays(1) }
            JsonObject().apply {
                addProperty("complementNum", c.long("complementNum"))
                addProperty("continueDay", continueDay)
                add("medal", list("medals").firstOrNull { it.long("medalId") == config.get("cottageSignMedal")?.asLong })
                add("signList", array(signs(call)))
                add("nextSignInfo", array((1..7).map { JsonObject().apply { addProperty("signDay", it); addProperty("wishValue", it * 10) } }))
            }
        }
        route("$base/taskInfo") { call ->
            val c = cottage(call)
            val signed = signs(call).any { it.get("date").asString == java.time.LocalDate.now().toString() }
            JsonParser.parseString("""[{"id":1,"type":1,"status":${if (signed) 3 else 1},"title":"Daily check-in","desc":"Wish value %d [+10] a day"},
                {"id":2,"type":3,"status":${if (shared(c)) 3 else 1},"title":"Share the cottage","desc":"Wish value %d [+20]"},
                {"id":4,"type":2,"status":${if (claimed(c)) 3 else if (blessedByBoth(c)) 2 else 1},"title":"Bless each other","desc":"Both leave a blessing today: wish value %d [+30]"},
                {"id":3,"type":5,"status":1,"title":"Weekly check-ins","desc":"Check in 7 days: wish value %d [+50]","finishNum":${signs(call).size.coerceAtMost(7)}}]""")
        }
        fun sign(call: Call, date: String) {
            val c = cottage(call)
            if (signs(call).any { it.get("date").asString == date }) throw ApiError(400, "Already checked in")
            add("signs", JsonObject().apply { addProperty("cottageId", c.long("id")); addProperty("date", date); addProperty("uid", call.me()) })
            c.addProperty("wishValue", c.long("wishValue") + 10)
            cottageRecord(c.long("id"), if (date == java.time.LocalDate.now().toString()) "Daily check-in" else "Late check-in for $date", 10)
        }
        route("$base/finishTask") { call ->
            when (call.long("taskId")) {
                1L -> sign(call, java.time.LocalDate.now().toString())
                // sharing the cottage: its reward once a day
                2L -> cottage(call).takeIf { !shared(it) }?.let { c ->
                    add("cottageShares", JsonObject().apply { addProperty("cottageId", c.long("id")); addProperty("date", today()); addProperty("uid", call.me()) })
                    c.addProperty("wishValue", c.long("wishValue") + 20)
                    cottageRecord(c.long("id"), "Shared the cottage", 20)
                }
                else -> throw ApiError(400, "Task not finished yet")
            }
            null
        }
        route("$base/receive") { call ->
            val c = cottage(call)
            if (call.me() != c.long("inviterUid") && call.uid != c.long("inviteeUid")) throw ApiError(403, "Not your cottage")
            if (call.long("taskId") != 4L || !blessedByBoth(c)) throw ApiError(400, "Task not finished yet")
            if (claimed(c)) throw ApiError(400, "Reward already claimed")
            add("taskClaims", JsonObject().apply { addProperty("cottageId", c.long("id")); addProperty("date", today()); addProperty("uid", call.uid) })
            c.addProperty("wishValue", c.long("wishValue") + 30)
            cottageRecord(c.long("id"), "Both of you left a blessing", 30)
            null
        }
        route("$base/complement") { call ->
            val c = cottage(call)
            if (c.long("complementNum") <= 0) throw ApiError(400, "No late check-in card left")
            sign(call, call.params["date"].orEmpty())
            c.addProperty("complementNum", c.long("complementNum") - 1)
            null
        }
        route("$base/unbind") { call ->
            val c = cottage(call)
            if (call.me() != c.long("inviterUid") && call.uid != c.long("inviteeUid")) throw ApiError(403, "Not your cottage")
            lists["cottages"]?.remove(c)
            null
        }
    }

    internal val vipStatus = HashMap<Pair<Long, Long>, Long>()

    /** Account settings, recharge, bills and VIP privileges. */
    init {
        route("/acc/logout") { call -> tokens.values.remove(call.me()); null }
        route("/user/v2/checkPwd") { call -> JsonObject().apply { addProperty("isSetPwd", if (user(call.me())?.get("phone")?.asString in passwords) 1 else 0) } }
        route("/user/setPwd") { call ->
            val password = call.params["password"].orEmpty()
            if (password.length < 6 || password != call.params["confirmPwd"]) throw ApiError(400, "Invalid password")
            // the login screen sends its password DES-encoded (PwdDesUtils): keep it in that form
            passwords[user(call.me())!!.get("phone").asString] = com.sysaza.base.utils.PwdDesUtils.pwdDESAndBase64(password)!!
            null
        }
        route("/chargeprod/list") { lists["chargeProds"] }
        route("/purse/query") { call -> JsonObject().apply { addProperty("uid", call.me()); addProperty("goldNum", gold(call.uid)) } }
        route("/replaceCharge/getInfo") { JsonObject().apply { addProperty("isReplaceCharge", false) } }
        route("/googlePlay/createOrder") { call ->
            if (list("chargeProds").none { it.get("chargeProdId").asString == call.params["chargeProdId"] }) throw ApiError(404, "No such product")
            // the order is kept unpaid (status 0) until /googlePlay/verify checks the store's purchase of it
            JsonObject().apply { addProperty("recordId", nextId++) }.also { add("orders", it.deepCopy().apply { addProperty("uid", call.me()); addProperty("chargeProdId", call.params["chargeProdId"]); addProperty("status", 0) }) }
        }
        route("/billgiftrecord/getSendGiftRecord") { call ->
            val gifts = config.getAsJsonObject("giftList").getAsJsonArray("gift").map { it.asJsonObject }
            val rows = list("giftRecords").filter { it.long("uid") == call.me() }.reversed().map { r ->
                val gift = gifts.firstOrNull { it.long("giftId") == r.long("giftId") }
                JsonObject().apply {
                    add("giftId", r.get("giftId")); add("giftNum", r.get("giftNum"))
                    add("giftName", gift?.get("giftName")); add("giftPict", gift?.get("giftUrl"))
                    addProperty("consumeGoldNum", giftGold(r)); add("moonBoxType", r.get("moonBoxType"))
                    add("targetNick", user(r.long("targetUid"))?.get("nick"))
                    addProperty("recordTime", r.long("time"))
                }
            }
            JsonObject().apply { add("records", JsonArray().apply { if (rows.isNotEmpty()) add(JsonObject().apply { add("0", call.page(rows)) }) }) }
        }
        route("/vip/getVipSetting") { call -> vipPrivileges(call.me()) }
        // A VIP who turns the Mystery man privilege (id 1) on is concealed (vipUser.isConcealed, the one place its state
        // is kept) wherever they show; off, seen again.
        route("/vip/saveUserPrivilege") { call ->
            if (call.long("privilegeId") == 1L) user(call.me())?.getAsJsonObject("vipUser")?.addProperty("isConcealed", call.long("status"))
            else vipStatus[call.me() to call.long("privilegeId")] = call.long("status")
            null
        }
        // A VIP of levelSeq 4 and up (the user's vipUser) sends bulletCommentsFree danmaku free, then each costs
        // bulletCommentsPrice coins; one of type 1 goes to the room of roomId, of type 2 to every room (event 136).
        route("/vip/bulletComments") { call ->
            val user = user(call.me())!!
            JsonObject().apply {
                add("vipUser", user.get("vipUser"))
                addProperty("bulletCommentsNum", maxOf(0, config.get("bulletCommentsFree").asLong - user.long("bulletCommentsUsed")))
                add("gold", config.get("bulletCommentsPrice"))
            }
        }
        route("/vip/sendBulletComments") { call ->
            val user = user(call.me())!!
            val vip = user.getAsJsonObject("vipUser")
            if (vip == null || vip.long("levelSeq") < 4) throw ApiError(403, "Only VIP 4 and up can send danmaku")
            val room = roomById(call.long("roomId"))
            if (user.long("bulletCommentsUsed") >= config.get("bulletCommentsFree").asLong) spend(call.uid, config.get("bulletCommentsPrice").asLong)
            user.addProperty("bulletCommentsUsed", user.long("bulletCommentsUsed") + 1)
            val data = JsonObject().apply {
                addProperty("uid", call.uid); add("erbanNo", user.get("erbanNo")); add("nick", user.get("nick"))
                add("levelSeq", vip.get("levelSeq")); addProperty("isConcealed", 0); addProperty("type", call.long("type"))
                addProperty("roomId", room.long("roomId")); addProperty("roomUid", room.long("uid")); add("content", call.params["content"]?.let(::JsonPrimitive))
            }
            val custom = JsonObject().apply { addProperty("first", 108); addProperty("second", 1081); add("data", data) }
            RoomSocketStandIn.systemNotice(136, custom.toString(), if (call.long("type") == 2L) null else room.long("roomId"))
            null
        }
        route("/anchor/authenticateUnionAnchor") { call ->
            val me = user(call.me())!!
            val room = list("rooms").firstOrNull { it.long("roomId") == call.long("roomId") }
            add("guildRecords", JsonObject().apply {
                addProperty("id", nextId++); addProperty("laborUnionId", call.long("laborUnionId")); addProperty("uid", call.me())
                add("nick", me.get("nick")); add("erbanNo", me.get("erbanNo")); add("avatar", me.get("avatar"))
                addProperty("roomId", call.long("roomId")); add("roomNick", room?.get("title")); add("roomErbanNo", room?.get("erbanNo"))
                addProperty("type", call.long("type")); addProperty("status", 1)
            })
            null
        }
        route("/anchor/getPresidentMessageList") { call ->
            val records = list("guildRecords").filter {
                it.long("laborUnionId") == call.long("unionId") && it.long("status") == 1L &&
                    (call.params["roomId"].isNullOrEmpty() || it.long("roomId") == call.long("roomId"))
            }.reversed()
            val rows = call.long("rows").takeIf { it > 0 } ?: 20
            val page = records.drop(((call.long("page").coerceAtLeast(1) - 1) * rows).toInt()).take(rows.toInt())
            JsonObject().apply { add("list", array(page)); addProperty("total", records.size) }
        }
        route("/anchor/auditUser") { call ->
            list("guildRecords").filter { it.long("laborUnionId") == call.long("unionId") && it.long("uid") == call.long("auditUid") && it.long("status") == 1L }
                .forEach {
                    it.addProperty("status", call.long("status"))
                    it.addProperty("operatorUid", call.me()); it.addProperty("updateTime", System.currentTimeMillis())
                    // Agreeing (3) to a request to join brings its sender into the room; agreeing (5) to a request to leave removes them.
                    if (call.long("status") == 3L) add("guildMembers", JsonObject().apply {
                        listOf("laborUnionId", "roomId", "uid").forEach { k -> add(k, it.get(k)) }; addProperty("isAdmin", 0); addProperty("joinTime", System.currentTimeMillis())
                    })
                    if (call.long("status") == 5L) list("guildMembers").filter { m -> m.long("uid") == it.long("uid") && m.long("laborUnionId") == it.long("laborUnionId") }
                        .forEach { m -> lists["guildMembers"]?.remove(m) }
                }
            null
        }
    }

    private val codes = HashMap<String, String>()
    private val devices = HashMap<String, String>()

    /** Codes sent by SMS: each is kept (and put in the phone's inbox, [filesDir]/sms/<phone>) until a login or reset uses it. */
    init {
        val send: (Call) -> JsonElement? = { call ->
            val phone = call.params["phone"] ?: throw ApiError(400, "Phone number required")
            codes[phone] = (100000 + java.util.Random().nextInt(900000)).toString()
            File(filesDir, "sms/$phone").apply { parentFile!!.mkdirs(); writeText(codes[phone]!!) }
            null
        }
        route("/acc/sms", send)
        route("/oauth/sendDeviceCode", send)
        route("/acc/pwd/reset") { call ->
            val phone = checkCode(call.params["phone"], call.params["smsCode"])
            if (list("users").none { it.get("phone")?.asString == phone }) throw ApiError(404, "No such account")
            passwords[phone] = call.params["newPwd"].orEmpty()
            null
        }
    }

    internal fun checkCode(phone: String?, code: String?): String {
        if (phone == null || code.isNullOrEmpty() || codes[phone] != code) throw ApiError(1402, "Wrong code")
        codes.remove(phone)
        return phone
    }

    /** An account's number changes: its password and last device go with it. */
    internal fun movePhone(old: String?, new: String) {
        passwords.remove(old)?.let { passwords[new] = it }
        devices.remove(old)?.let { devices[new] = it }
    }

    private fun quickReplies(uid: Long): List<JsonObject> {
        if (list("quickReplies").none { it.long("uid") == uid }) {
            list("quickReplyDefaults").forEach { add("quickReplies", it.deepCopy().apply { addProperty("uid", uid) }) }
        }
        return list("quickReplies").filter { it.long("uid") == uid }
    }

    /** A password login from another device than the account's last one answers hasNewDeviceId until it brings a sent code. */
    private fun login(phone: String?, password: String?, device: String? = null, deviceCode: String? = null): JsonElement {
        if (phone.isNullOrEmpty()) throw ApiError(400, "Phone number required")
        val user = list("users").firstOrNull { it.get("phone")?.asString == phone } ?: newUser("phone", phone)
        val saved = passwords[phone]
        if (password != null && saved != null && saved != password) throw ApiError(1401, "Wrong password")
        if (password != null && saved == null) passwords[phone] = password
        if (password != null && !device.isNullOrEmpty() && devices[phone].let { it != null && it != device }) {
            if (deviceCode.isNullOrEmpty()) return JsonParser.parseString("""{"hasNewDeviceId":true}""")
            checkCode(phone, deviceCode)
        }
        // The account logs in on another device: its IM login on the earlier one is kicked out.
        if (!device.isNullOrEmpty() && devices[phone].let { it != null && it != device }) com.netease.nimlib.ImCloud.kickOut(user.long("uid").toString())
        if (!device.isNullOrEmpty()) devices[phone] = device
        return accessToken(user.long("uid"))
    }

    /** A first login's new account, known by [key] (its phone, or its WeChat or Google id). */
    private fun newUser(key: String, id: String) = JsonObject().also {
        val uid = nextId++
        it.addProperty("uid", uid)
        it.addProperty("erbanNo", uid)
        it.addProperty(key, id)
        it.addProperty("nick", "User$uid")
        it.addProperty("isNewRegister", true)
        add("users", it)
    }

    /** A WeChat or Google login: the account bound to [id] under [key], or a new one. */
    private fun thirdLogin(key: String, id: String?): JsonElement {
        if (id.isNullOrEmpty()) throw ApiError(400, "No account id")
        return accessToken((list("users").firstOrNull { it.get(key)?.asString == id } ?: newUser(key, id)).long("uid"))
    }

    private fun accessToken(uid: Long): JsonElement {
        val token = UUID.randomUUID().toString()
        tokens[token] = uid
        return JsonParser.parseString("""{"uid":$uid,"access_token":"$token","netEaseToken":"$token","hasNewDeviceId":false}""")
    }

    private fun userInfo(uid: Long): JsonElement {
        val user = user(uid)?.deepCopy() ?: throw ApiError(404, "User not found")
        user.addProperty("followNum", follows.count { it.first == uid })
        user.addProperty("fansNum", follows.count { it.second == uid })
        // fields the server always sends and the profile screens read unchecked
        if (!user.has("isPrettyErbanNo")) user.addProperty("isPrettyErbanNo", false)
        // the user card's medal row shows the medals the user wears
        if (!user.has("medalList")) user.add("medalList", user.getAsJsonObject("medal")?.getAsJsonArray("wearMedalList") ?: JsonArray())
        if (!user.has("userDescTagList")) user.add("userDescTagList", JsonArray())
        // the app's UserInfo reads the bound number as globalPhone
        user.get("phone")?.let { user.add("globalPhone", it) }
        // a certification's picture is a file this server serves
        user.getAsJsonArray("certTagList")?.forEach { c -> c.asJsonObject.run { addProperty("certTagUrl", url(get("certTagUrl")?.asString)) } }
        // the user card's gift wall row reads the wall's level here
        user.add("giftWallLevel", giftWallLevel(giftWallOf(uid).count { it.long("reciveCount") > 0 }))
        return user
    }

    /** Every gift with how many of it [uid] received, and when they first received it. */
    private fun giftWallOf(uid: Long): List<JsonObject> {
        val received = list("giftRecords").filter { r ->
            r.get("targetUid")?.asString == "$uid" || r.get("targetUids")?.asString?.split(",")?.contains("$uid") == true
        }
        return config.getAsJsonObject("giftList").getAsJsonArray("gift").map { it.asJsonObject }.map { gift ->
            JsonObject().apply {
                listOf("giftId", "giftName", "goldPrice").forEach { add(it, gift.get(it)) }
                addProperty("picUrl", gift.get("giftUrl")?.asString)
                // a gift with a large picture opens in the wall's large card
                gift.get("bigPicUrl")?.let { addProperty("bigPicUrl", url(it.asString)) }
                val got = received.filter { it.long("giftId") == gift.long("giftId") }
                addProperty("reciveCount", got.sumOf { it.long("giftNum").coerceAtLeast(1) })
                got.minOfOrNull { it.long("time") }?.let { addProperty("createTime", it) }
            }
        }
    }

    /** A gift wall's level: one more for each 3 gifts lit, with a placeholder badge. */
    private fun giftWallLevel(lit: Int) = JsonObject().apply {
        addProperty("currentNum", lit); addProperty("levelName", "Lv${lit / 3 + 1}"); addProperty("levelSeq", lit / 3 + 1)
        addProperty("iconUrl", url("/gift_wall_level.png"))
    }

    internal fun openRoom(uid: Long): JsonObject {
        val owner = user(uid)!!
        val room = JsonObject().apply {
            addProperty("roomId", nextId++)
            addProperty("uid", uid)
            addProperty("type", 3)
            // open (RoomInfo.valid) while the store keeps it: nothing closes a room here
            addProperty("valid", true)
            addProperty("title", "${owner.get("nick")?.asString}'s room")
            addProperty("onlineNum", 0)
            listOf("nick", "avatar", "erbanNo", "gender").forEach { owner.get(it)?.let { v -> add(it, v) } }
        }
        add("rooms", room)
        return room
    }

    private fun handle(exchange: HttpExchange) {
        exchange.use {
            val params = LinkedHashMap<String, String>()
            parse(exchange.requestURI.rawQuery, params, true)
            if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")) {
                parse(exchange.requestBody.readBytes().toString(Charsets.UTF_8), params, true)
            }
            val encoded = params.remove("ed")
            parse(encoded, params, false)
            val handler = routes[exchange.requestURI.path]
            val file = File(filesDir, exchange.requestURI.path.trimStart('/')).takeIf { it.isFile }
                ?: File("stubs/server/files", exchange.requestURI.path.trimStart('/'))
            if (handler == null && encoded == null && file.isFile) {
                exchange.sendResponseHeaders(200, file.length())
                file.inputStream().use { input -> input.copyTo(exchange.responseBody) }
                return
            }
            val result = JsonObject()
            synchronized(this) {
                try {
                    val caller = tickets[params["ticket"]] ?: params["uid"]?.toLongOrNull() ?: 0L
                    result.add("data", handler?.invoke(Call(params, caller)) ?: JsonNull.INSTANCE)
                    result.addProperty("code", 200)
                    result.addProperty("message", "success")
                } catch (e: Exception) {
                    result.addProperty("code", (e as? ApiError)?.code ?: 500)
                    result.addProperty("message", e.message ?: e.toString())
                }
            }
            val body = if (encoded != null) JsonObject().apply { addProperty("ed", result.toString()) } else result
            val bytes = body.toString().toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json;charset=UTF-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.write(bytes)
        }
    }

    /**
     * Splits "k=v&k=v"; [decode] URL-decodes (query and form bodies). The "ed" text is not escaped,
     * so there a piece that doesn't start with "name=" belongs to the value before it ("a & b").
     */
    private fun parse(text: String?, into: MutableMap<String, String>, decode: Boolean) {
        var last: String? = null
        text?.split('&')?.forEach {
            if (!decode && last != null && !Regex("^\\w+=.*", RegexOption.DOT_MATCHES_ALL).matches(it)) {
                into[last!!] = into[last!!] + "&" + it
            } else if (it.contains('=')) {
                val (k, v) = it.split('=', limit = 2)
                last = if (decode) URLDecoder.decode(k, "UTF-8") else k
                into[last!!] = if (decode) URLDecoder.decode(v, "UTF-8") else v
            }
        }
    }
}
