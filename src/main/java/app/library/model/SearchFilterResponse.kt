/*
 * One search facet: a name, a label and an optional list of values, used as the facets entries of
 * SearchResultResponse.
 */
package app.library.model

import com.google.gson.annotations.SerializedName as JsonName

data class SearchSearchFilterResponse(
    @JsonName("name")
    var name: String = "",
    @JsonName("label")
    var label: String = "",
    @JsonName("values")
    var values: List<ValueResponse>? = null
){
    override fun toString(): String {
        return "SearchSearchFilterResponse(name=$name, label=$label, values=$values)"
    }
}
