// Stand-in server routes for profiles: the album's photos and the voice signature.
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import stub.server.StandInServer.ApiError

internal fun StandInServer.profileRoutes() {
    // The caller's album (privatePhoto in their profile): each photo gets its pid.
    route("/photo/upload") { call ->
        val me = user(call.me()) ?: throw ApiError(404, "User not found")
        val url = call.params["photoStr"]?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "No photo")
        val photos = me.getAsJsonArray("privatePhoto") ?: JsonArray().also { me.add("privatePhoto", it) }
        photos.add(JsonObject().apply { addProperty("pid", nextId++); addProperty("photoUrl", url) })
        null
    }
    route("/photo/delPhoto") { call ->
        val photos = user(call.me())?.getAsJsonArray("privatePhoto")
        if (photos?.removeAll { it.asJsonObject.long("pid") == call.long("pid") } != true) throw ApiError(404, "Photo not found")
        null
    }
    // The voice signature: the uploaded recording's url and its length in seconds.
    route("/user/saveUserTimbre") { call ->
        val url = call.params["timbre"]?.takeIf { it.isNotEmpty() } ?: throw ApiError(400, "No recording")
        user(call.me())!!.apply {
            addProperty("timbre", url)
            add("userTimbre", JsonObject().apply { addProperty("timbre", url); addProperty("timbreDuration", call.long("timbreDuration")) })
        }
        null
    }
}
