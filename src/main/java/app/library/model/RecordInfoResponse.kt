/*
 * Describes one record's file as Gson reads it, with streams nested as StreamsResponse items. Only
 * format, itNumber, size and id have non-null defaults.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * The key numeroInformatico fills itNumber, and ocsId fills ocsResourceId as a string.
 * creationDate is a Long, so values beyond Int range still parse.
 */
data class RecordInfoResponse(
    @SerializedName("externalType") var externalType: String? = null,
    @SerializedName("resourceId") var resourceId: String? = null,
    @SerializedName("signature") var signature: String? = null,
    @SerializedName("pending") var pending: Boolean? = null,
    @SerializedName("streams") var streams: List<StreamsResponse>? = null,
    @SerializedName("format") var format: String = "",
    @SerializedName("numeroInformatico") var itNumber: String = "",
    @SerializedName("creationDate") var creationDate: Long? = null,
    @SerializedName("ocsId") var ocsResourceId: String? = null,
    @SerializedName("path") var path: String? = null,
    @SerializedName("fromOpl") var fromOpl: Boolean? = null,
    @SerializedName("size") var size: Int = 0,
    @SerializedName("id") var id: Int = 0,
    @SerializedName("originalPath") var originalPath: String? = null,
    @SerializedName("physical") var physical: Boolean? = null,
    @SerializedName("fileFormat") var fileFormat: String? = null
)
