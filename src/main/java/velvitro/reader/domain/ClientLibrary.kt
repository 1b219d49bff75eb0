package velvitro.reader.domain

/**
 * A library the app can connect to. The empty default stands for "no library selected".
 */
data class ClientLibrary(
    val libraryId: String = "",
    val clientId: String = "",
    val name: String = "",
    val url: String = "",
    val favicon: String = "",
    val sso: SSO? = null
)
