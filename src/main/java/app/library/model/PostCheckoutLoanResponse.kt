/*
 * Holds a loan checkout reply parsed by Gson, with every property nullable, plus a helper that
 * flattens the format list into one string.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

data class PostCheckoutLoanResponse(
    @SerializedName("id")
    var id: String?,

    @SerializedName("recordId")
    var recordId: String?,

    @SerializedName("downloadUrl")
    var downloadUrl: String?,

    @SerializedName("startTime")
    var startTime: Long?,

    @SerializedName("endTime")
    var endTime: Long?,

    @SerializedName("renewable")
    var renewable: Boolean?,

    @SerializedName("returnable")
    var returnable: Boolean?,

    @SerializedName("format")
    var format: List<String>?,

    @SerializedName("issueDate")
    var issueDate: String?,

    @SerializedName("renewed")
    var renewed: Boolean?,

    @SerializedName("resourceType")
    var resourceType: String?,

    @SerializedName("title")
    var title: String?,

    @SerializedName("author")
    var author: String?,

    @SerializedName("cover")
    var cover: String?,

    @SerializedName("specialFormat")
    var specialFormat: String?,

    @SerializedName("originalImageUrl")
    var originalImageUrl: String?,
) {
    // Joins the formats with underscores.
    fun getFormatJoined(): String {
        // The result is built by appending each item in turn to this string.
        var str = ""
        // A null format list skips the loop, so the result is an empty string, just as for an
        // empty list.
        format?.forEach {
            // For example, ["epub", "pdf"] gives "epub_pdf". An item gets no underscore while str
            // is still empty, so ["", "pdf"] gives just "pdf".
            str += if (str.isEmpty()) it else "_$it"
        }
        return str
    }
}
