package velvitro.reader.utils.network.exceptions

import com.google.gson.Gson
import com.google.gson.JsonObject

/** The reason the server gives in its failed reply ({"message": ...}), or "" when it gives none. */
fun Throwable.serverMessage(): String =
    runCatching {
        Gson().fromJson((this as ResponseException).error.message, JsonObject::class.java)["message"].asString
    }.getOrDefault("")
