/*
 * Gson maps an SSO reply onto two optional, reassignable strings, type and url.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

data class SSOResponse(
        @SerializedName("type")
        var type: String? = null,

        @SerializedName("url")
        var url: String? = null
)
