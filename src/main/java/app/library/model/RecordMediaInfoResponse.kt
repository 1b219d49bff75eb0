/*
 * Holds media details for one record parsed by Gson. id defaults to 0 and physical to false, while
 * every other field stays null when its key is missing.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * Here ocsId is an Int, and ocsResourceId has its own key. The keys titulo and longitudSegundosMp3
 * fill title and duration.
 */
data class RecordMediaInfoResponse(
    @SerializedName("externalType") var externalType: String? = null,
    @SerializedName("numeroInformatico") var itNumber: String? = null,
    @SerializedName("titulo") var title: String? = null,
    @SerializedName("longitudSegundosMp3") var duration: Long? = null,
    @SerializedName("ocsId") var ocsId: Int? = null,
    @SerializedName("audiobookCb") var audiobookCb: Boolean? = null,
    @SerializedName("path") var path: String? = null,
    @SerializedName("ocsResourceId") var ocsResourceId: String? = null,
    @SerializedName("size") var size: Long? = null,
    @SerializedName("inCloud") var inCloud: Boolean? = null,
    @SerializedName("id") var id: Int = 0,
    @SerializedName("physical") var physical: Boolean = false,
    @SerializedName("nubeplayerId") var nubeplayerId: String? = null,
    @SerializedName("fileFormat") var fileFormat: String? = null
)
