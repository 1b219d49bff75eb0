/*
 * Search result holding the total, the matching records, the facets and record ids; each list
 * stays null when absent.
 */
package app.library.model

import records.Record
import com.google.gson.annotations.SerializedName as JsonName

data class SearchResultResponse (
    @JsonName("total") var total: Int = 0,
    @JsonName("records") var records : List<Record>? = null,
    @JsonName("facets") var facets: List<SearchSearchFilterResponse>? = null,
    @JsonName("recordIds") var recordIds : List<Int>? = null
){
    /**
     * Prints facets under the name filters.
     */
    override fun toString(): String {
        return "SearchResultResponse(total=$total, records=$records, filters=$facets, recordIds=$recordIds)"
    }
}
