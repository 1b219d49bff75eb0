/*
 * Models one footer link entry from JSON: name, target link, kind and display order.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * Types stay nullable even though the defaults are 0 or empty strings, so reads still need null
 * checks.
 */
data class FooterResponse(
        @SerializedName ("id")
        val id : Int ? =0,
        @SerializedName ("hostId")
        val hostId : Int ?=0,
        @SerializedName ("name")
        val name : String ? = "",
        @SerializedName ("link")
        val link :   String ? ="",
        @SerializedName ("kind")
        val kind  :  String ? = "",
        @SerializedName ("order")
        val order : Int ? = 0
)
