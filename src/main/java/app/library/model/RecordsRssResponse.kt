/*
 * Wraps one page of ItemRssResponse items. Unlike the favorites page, missing paging numbers read
 * as null, while items still default to empty.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

data class RecordsRssResponse(
    @SerializedName("itemsPerPage") var itemsPerPage: Int? = null,
    @SerializedName("numPages") var numPages: Int? = null,
    @SerializedName("itemsTotal") var itemsTotal: Int? = null,
    @SerializedName("page") var page: Int? = null,
    @SerializedName("items") var items: List<ItemRssResponse> = emptyList()
)
