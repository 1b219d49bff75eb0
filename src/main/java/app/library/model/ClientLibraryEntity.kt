/*
 * Describes a client library read from JSON: its ids, name, URL, country, app ids, branding images
 * and its SSO settings, nested as SSOResponse.
 */
package app.library.model

import com.google.gson.annotations.SerializedName

/**
 * Key logo_carnet binds to logoLicense. All properties are nullable vars defaulting to null, so an
 * empty instance can be built and filled in later.
 */
data class ClientLibraryEntity (
        @SerializedName("id")
        var id : String? = null,

        @SerializedName("clientId")
        var clientId : String? = null,

        @SerializedName("name")
        var name : String? = null,

        @SerializedName("url")
        var url : String? = null,

        @SerializedName("country")
        var country : String? = null,

        @SerializedName("appsId")
        var appsId : List<String>? = null,

        @SerializedName("favicon")
        var favicon : String? = null,

        @SerializedName("logo_carnet")
        var logoLicense : String? = null,

        @SerializedName("logo")
        var logo : String? = null,

        @SerializedName("sso")
        var sso : SSOResponse? = null
)
