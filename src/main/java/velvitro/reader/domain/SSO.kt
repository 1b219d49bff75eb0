package velvitro.reader.domain

/**
 * Single sign-on of a library: its type (CAS, SIR, OAUTH ...) and the login url.
 */
data class SSO(
    val type: String?,
    val url: String?
)
