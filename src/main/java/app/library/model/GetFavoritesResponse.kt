/*
 * Wraps one Gson-parsed page of FavoriteResponse items. Missing paging counts read as 0, and
 * missing items read as an empty list.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

data class GetFavoritesResponse(
    @SerializedName("itemsPerPage") var itemsPerPage: Int = 0,
    @SerializedName("numPages") var numPages: Int = 0,
    @SerializedName("itemsTotal") var itemsTotal: Int = 0,
    @SerializedName("page") var page: Int = 0,
    @SerializedName("items") var items: List<FavoriteResponse> = emptyList()
)
