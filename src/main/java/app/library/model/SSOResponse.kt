package app.library.model

import lc.c_2

/**
 * Both fields default to null and are reassignable after construction.
 */
data class SSOResponse(
        @c_2("type")
        var type: String? = null,

        @c_2("url")
        var url: String? = null
)
