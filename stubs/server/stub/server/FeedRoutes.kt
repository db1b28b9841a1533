// Stand-in server routes for the public square and its headline, the home page's popups (activities, daily sign-in) and the feed's posts, comments and shares.
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import stub.server.StandInServer.ApiError

/** The headline bought last, while its effectiveTime (minutes, seed squareTop) lasts. */
private fun StandInServer.headline(): JsonObject? {
    val minutes = config.getAsJsonObject("squareTop").long("effectiveTime")
    return list("headlines").lastOrNull()?.takeIf { it.long("createTime") + minutes * 60_000 > System.currentTimeMillis() }
}

/** The headline as the square shows it, and what buying the next one costs: basicGoldCost, or robGoldCost more than the standing one. */
private fun StandInServer.headlineInfo() = JsonObject().apply {
    val rule = config.getAsJsonObject("squareTop")
    val standing = headline()
    add("userPublicTopResultDTO", standing)
    addProperty("goldCost", standing?.let { it.long("goldCost") + rule.long("robGoldCost") } ?: rule.long("basicGoldCost"))
}

/**
 * The caller's daily sign-in this week (seed starlight): one row a day, in the order the sign-in dialog labels its rows
 * (HomeDailySignFragment's weekSet), each with its status: 1 signed, 0 today and not yet signed, 2 missed, 3 to come.
 * type 1 asks the home page to show the dialog (today not signed yet).
 */
private fun StandInServer.starlight(uid: Long): JsonObject {
    val seed = config.getAsJsonObject("starlight")
    val today = java.time.LocalDate.now()
    val monday = today.with(java.time.DayOfWeek.MONDAY)
    val signed = list("signIns").filter { it.long("uid") == uid }.map { it.get("date").asString }.toSet()
    val order = listOf("MONDAY", "THURSDAY", "SATURDAY", "WEDNESDAY", "TUESDAY", "FRIDAY", "SUNDAY")
    return JsonObject().apply {
        addProperty("url", url(seed.get("url").asString))
        addProperty("type", if (today.toString() in signed) 0 else 1)
        addProperty("skipType", user(uid)?.get("starlightSkipType")?.asInt ?: 1)
        add("starlightInfo", array(order.map { name ->
            val date = monday.plusDays(java.time.DayOfWeek.valueOf(name).ordinal.toLong())
            seed.getAsJsonArray("days").map { it.asJsonObject }.first { it.get("day").asString == name }.deepCopy().apply {
                addProperty("status", when {
                    date.toString() in signed -> 1
                    date == today -> 0
                    date < today -> 2
                    else -> 3
                })
            }
        }))
    }
}

/** How a list of posts is ordered: all (newest first), hot (the most liked and commented first) or followed (the caller's follows' posts). */
internal enum class PostOrder { ALL, HOT, FOLLOWED }

/** The page of [posts] the call asks for, in [order], newest first among equals, each with whether the caller liked it. */
internal fun StandInServer.feedPage(call: StandInServer.Call, posts: List<JsonObject>, order: PostOrder): JsonArray {
    val newest = posts.reversed().sortedByDescending { it.long("createTime") }
    val chosen = when (order) {
        PostOrder.ALL -> newest
        PostOrder.HOT -> newest.sortedByDescending { it.long("likes") + it.long("comments") }
        PostOrder.FOLLOWED -> newest.filter { call.uid to it.long("uid") in follows }
    }
    return array(call.page(chosen).map { post ->
        post.deepCopy().asJsonObject.apply { addProperty("likeFlag", "${call.uid}:${get("id").asString}" in likes) }
    })
}

/** What the users the caller follows posted in the last day, newest first. */
internal fun StandInServer.careMoments(call: StandInServer.Call) = array(list("posts")
    .filter { call.uid to it.long("uid") in follows && it.long("createTime") > System.currentTimeMillis() - 86_400_000 }
    .sortedByDescending { it.long("createTime") })

/** The topics with how many posts each has (examine). */
internal fun StandInServer.topicsCounted() = list("topics").map { t ->
    t.deepCopy().apply { addProperty("examine", list("posts").count { it.get("topicId")?.asString == t.get("id").asString }) }
}

/** Gives each topic its post count (examine) and each post its topic, so a post shows its topic's count. */
internal fun StandInServer.recountTopics() = list("topics").forEach { t ->
    val posts = list("posts").filter { it.get("topicId")?.asString == t.get("id").asString }
    t.addProperty("examine", posts.size)
    posts.forEach { it.add("topic", t) }
}

/** The topics with their post counts, the busiest first. */
internal fun StandInServer.hotTopics() = array(topicsCounted().sortedByDescending { it.long("examine") })

/** The replies to the comment [id] (kept with its id as pid), oldest first. */
private fun StandInServer.replies(id: String) = list("comments").filter { it.get("pid")?.asString == id }

/**
 * A comment as the post's detail shows it: its author, text, likes (and whether [uid] liked it) and, [withReplies],
 * how many replies it has and the first two.
 */
internal fun StandInServer.commentRow(c: JsonObject, uid: Long, withReplies: Boolean = false): JsonObject = c.deepCopy().apply {
    add("newContent", c.get("content"))
    listOf("nick", "avatar", "gender").forEach { k -> user(c.long("uid"))?.get(k)?.let { add(k, it) } }
    val liked = list("commentLikes").filter { it.get("commentId").asString == c.get("id").asString }
    addProperty("likeNum", liked.size)
    addProperty("likeFlag", liked.any { it.long("uid") == uid })
    if (withReplies) {
        val replies = replies(c.get("id").asString)
        addProperty("childCount", replies.size)
        add("childList", array(replies.take(2).map { commentRow(it, uid) }))
    }
}

private fun StandInServer.post(id: String?) = list("posts").firstOrNull { it.get("id").asString == id } ?: throw ApiError(404, "Post not found")
private fun StandInServer.comment(id: String?) = list("comments").firstOrNull { it.get("id").asString == id } ?: throw ApiError(404, "Comment not found")

/** A confession gift ([gift] with isExpressGift) sent by the caller in the room of roomUid goes on the confession wall, one row a receiver. */
internal fun StandInServer.confess(call: StandInServer.Call, gift: JsonObject, targets: List<Long>) {
    val sender = user(call.uid)
    targets.mapNotNull { user(it) }.forEach { receiver ->
        add("confessions", JsonObject().apply {
            addProperty("roomUid", call.long("roomUid")); addProperty("sendUid", call.uid); addProperty("receiveUid", receiver.long("uid"))
            add("sendNick", sender?.get("nick")); add("sendAvatar", sender?.get("avatar")); add("sendVipUser", sender?.get("vipUser"))
            add("receiveNick", receiver.get("nick")); add("receiveAvatar", receiver.get("avatar")); add("receiveVipUser", receiver.get("vipUser"))
            listOf("giftId", "giftName").forEach { add(it, gift.get(it)) }
            add("picUrl", gift.get("giftUrl")); add("giftGold", gift.get("goldPrice")); addProperty("giftNum", call.long("giftNum"))
            call.params["expressMessage"]?.let { addProperty("expressMessage", it) }
            addProperty("createTime", System.currentTimeMillis())
        })
    }
}

internal fun StandInServer.feedRoutes() {
    // Activities (seed activities) shown where the call asks (type 3: the home page's popup, 2: the H5 entries of
    // the home page and of rooms); a page of this server is given by its full url.
    route("/activity/query") { call ->
        array(list("activities").filter { it.get("type").asString == call.params["type"] }
            .map { a -> a.deepCopy().apply { addProperty("skipUrl", url(a.get("skipUrl")?.asString)) } })
    }
    // What a user gets at login: this week's sign-in and the face pack (RoomRoutes.kt's faceList).
    route("/client/getInitUserInfo") { call ->
        JsonObject().apply {
            add("starlightUserInfo", starlight(call.me()))
            add("faceJson", JsonObject().apply { addProperty("json", faceList().toString()) })
        }
    }
    // Today's sign-in (once a day) gives the day's gold; skipType 0 asks not to open the sign-in page afterwards.
    route("/activity/starlight/signIn") { call ->
        val today = java.time.LocalDate.now().toString()
        if (list("signIns").any { it.long("uid") == call.me() && it.get("date").asString == today }) throw ApiError(400, "Already signed in today")
        add("signIns", JsonObject().apply { addProperty("uid", call.uid); addProperty("date", today) })
        val day = config.getAsJsonObject("starlight").getAsJsonArray("days").map { it.asJsonObject }
            .first { it.get("day").asString == java.time.LocalDate.now().dayOfWeek.name }
        user(call.uid)!!.apply { addProperty("goldNum", gold(call.uid) + day.long("gold")); addProperty("starlightSkipType", call.long("skipType")) }
        null
    }
    // The square's channel: an audit channel (seed auditChannels, by the app's channel) uses the audit hall.
    route("/client/channel") { call ->
        JsonObject().apply { addProperty("audit", list("auditChannels").any { it.get("channel").asString == call.params["channel"] }) }
    }
    route("/publicTop/getConf") { config.get("squareTop") }
    route("/publicTop/get") { headlineInfo() }
    // Buying the headline takes its price from the caller's coins (2103 when short); msg stands until another buys it or it expires.
    route("/publicTop/purse") { call ->
        val msg = call.params["msg"]?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "Say something")
        val cost = headlineInfo().long("goldCost")
        spend(call.me(), cost)
        val me = user(call.uid)!!
        add("headlines", JsonObject().apply {
            listOf("uid", "nick", "avatar", "erbanNo", "vipUser").forEach { k -> me.get(k)?.let { add(k, it) } }
            addProperty("msg", msg); addProperty("goldCost", cost); addProperty("createTime", System.currentTimeMillis())
        })
        headlineInfo()
    }
    // The home page's scrolling lines: the latest lines posted in the square (kept by the room socket stand-in), with their poster.
    route("/publicRoom/getLobbyChatInfo") {
        array(list("squareLines").filter { it.long("room_id") == 4L }.takeLast(20).map { line ->
            JsonObject().apply {
                add("member", parse(line.get("member")))
                add("custom", parse(line.get("custom")))
            }
        })
    }
    // A reply to a comment joins the thread of the comment it answers (pid: the thread's first comment), naming whom it answers.
    route("/circle/moments/comment/reviewComment") { call ->
        val post = post(call.params["momentsId"])
        val answered = comment(call.params["commentId"])
        add("comments", JsonObject().apply {
            addProperty("id", (nextId++).toString()); addProperty("uid", call.me()); add("momentsId", post.get("id"))
            addProperty("content", call.params["content"]); addProperty("createTime", System.currentTimeMillis())
            addProperty("pid", answered.get("pid")?.asString ?: answered.get("id").asString)
            addProperty("parentUid", answered.long("uid")); add("parentNick", user(answered.long("uid"))?.get("nick"))
        })
        post.addProperty("comments", post.long("comments") + 1)
        JsonPrimitive("Reply sent")
    }
    // A report of a post or comment is kept as sent, with its sender, like the other reports.
    route("/circle/moments/report") { call -> add("reports", JsonObject().apply { call.params.forEach { (k, v) -> addProperty(k, v) }; addProperty("from", call.me()) }); null }
    // A comment's thread: the comment, then its replies.
    route("/circle/moments/comment/listMomentsCommentsDetail") { call ->
        val first = list("comments").firstOrNull { it.get("id").asString == call.params["commentId"] && it.get("momentsId").asString == call.params["momentId"] }
        array(listOfNotNull(first).plus(first?.let { replies(it.get("id").asString) }.orEmpty()).map { commentRow(it, call.uid) })
    }
    route("/circle/moments/comment/praiseOrCancel") { call ->
        val id = comment(call.params["commentId"]).get("id").asString
        val mine = list("commentLikes").firstOrNull { it.get("commentId").asString == id && it.long("uid") == call.me() }
        if (mine != null) lists["commentLikes"]!!.remove(mine)
        else add("commentLikes", JsonObject().apply { addProperty("uid", call.uid); addProperty("commentId", id) })
        JsonPrimitive(list("commentLikes").count { it.get("commentId").asString == id })
    }
    // Its author or the post's author deletes a comment, and its replies with it.
    route("/circle/moments/comment/removeComment") { call ->
        val c = comment(call.params["commentId"])
        val post = post(c.get("momentsId").asString)
        if (c.long("uid") != call.me() && post.long("uid") != call.uid) throw ApiError(403, "Not your comment")
        val gone = listOf(c) + replies(c.get("id").asString)
        gone.forEach { lists["comments"]!!.remove(it) }
        post.addProperty("comments", (post.long("comments") - gone.size).coerceAtLeast(0))
        JsonPrimitive("Comment deleted")
    }
    // Sharing a post counts it (shareNum); shared to a user (toUid) it reaches them as a card (first 71) in the sharer's name.
    route("/circle/moments/shareMoments") { call ->
        val post = post(call.params["momentsId"])
        val sharer = user(call.me())
        post.addProperty("shareNum", post.long("shareNum") + 1)
        call.params["toUid"]?.takeIf { it.isNotEmpty() }?.let { to ->
            val data = JsonObject().apply {
                addProperty("title", "${sharer?.get("nick")?.asString} shared a post")
                add("desc", post.get("content"))
                add("picUrl", array(post.getAsJsonArray("momentsPics")?.map { it.asJsonObject.get("pic") }.orEmpty()))
                add("momentId", post.get("id")); add("momentUid", post.get("uid")); add("momentNick", post.get("nick"))
                add("momentErbanNo", user(post.long("uid"))?.get("erbanNo"))
            }
            val card = JsonObject().apply { addProperty("first", 71); addProperty("second", 711); add("data", data) }
            com.netease.nimlib.ImCloud.sendCustom(call.uid.toString(), to, card.toString())
        }
        JsonPrimitive(post.long("shareNum").toString())
    }
}

/** A field the socket carries as JSON text, as the object it holds. */
private fun parse(text: JsonElement?): JsonElement? = text?.takeIf { it.isJsonPrimitive }?.let { JsonParser.parseString(it.asString) } ?: text
