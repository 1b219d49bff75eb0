/*
 * Mutable chapter marker that Gson fills by key, with every property starting at a zero, false or
 * empty default.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

class ChapterMarker {
    @SerializedName("chapter")
    var chapter: Int = 0
    @SerializedName("cueTime")
    var cueTime: Long = 0

    /**
     * isFlag has no SerializedName, so Gson maps it under its own field name.
     */
    var isFlag: Boolean = false
    @SerializedName("id")
    var id: String = ""
    @SerializedName("mediaId")
    var mediaId: String = ""
    @SerializedName("userId")
    var userId: String = ""
    @SerializedName("title")
    var title: String = ""
    @SerializedName("image")
    var image: String = ""
}
