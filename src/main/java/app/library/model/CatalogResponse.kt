/*
 * Holds one catalog entry read from JSON. Each SerializedName binds a property to its key, and
 * every field defaults to null.
 */
package app.library.model

import com.google.gson.annotations.SerializedName
import records.Record as Record2

/**
 * Keys orden and registros map to order and registers. Order, query and registers are typed Any,
 * so callers must cast them before use.
 */
data class CatalogResponse(
        @SerializedName("id")
        var  id : Int ? = null,

        @SerializedName("topten")
         val  topTen : String ? = null,

        @SerializedName("hostId")
        val  hostId : Int ? = null,

        @SerializedName("orden")
        val order : Any ? = null,

        @SerializedName("name")
        val  name : String ? = null,

        @SerializedName("query")
        val query : Any ? = null,

        @SerializedName("topTenTitles")
        val  topTenTitles : HashMap <String, TopTenTitle>? = null,

        @SerializedName("registros")
        val registers : Any ? = null,

        @SerializedName("records")
        var records : List<Record2> ? = null

)
