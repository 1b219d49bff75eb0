/*
 * Holds one purchase suggestion parsed by Gson, with an attached record typed through the aliased
 * records.Record import.
 */
package app.library.model

import com.google.gson.annotations.SerializedName
import records.Record as Record2

/**
 * userObslec, userDnilec and biblioCode are typed Any?, so Gson fills them with whatever JSON
 * arrives, such as a map, a list, a string or a Double; id, status and both dates are not
 * nullable.
 */
data class PurchaseSuggestionResponse(
    @SerializedName("nInf")
    var nInf: String?,

    @SerializedName("userObslec")
    var userObslec: Any?,

    @SerializedName("modificationDate")
    var modificationDate: Long,

    @SerializedName("userDnilec")
    var userDnilec: Any?,

    @SerializedName("clientCode")
    var clientCode: String?,

    @SerializedName("author")
    var author: String?,

    @SerializedName("biblioCode")
    var biblioCode: Any?,

    @SerializedName("id")
    var id: Int,

    @SerializedName("title")
    var title: String?,

    @SerializedName("creationDate")
    var creationDate: Long,

    @SerializedName("userId")
    var userId: String?,

    @SerializedName("status")
    var status: String,

    @SerializedName("record")
    var record: Record2?,
)
