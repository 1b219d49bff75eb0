package velvitro.reader_kotlin.ui.authentication.login

/**
 * The app's own login settings (from its resources): where external logins come back to, the
 * accessibility statement's address, the client id, and whether the terms checkbox is hidden.
 * wayfTemplate is the single sign-on's return address when the app sets one; defaultWayfTemplate
 * (the callback) serves otherwise.
 */
data class LoginConfig(
    val callback: String,
    val oauthRedirectUri: String,
    val accessibilityUrl: String,
    val customClientId: String,
    val customRedirectRegister: Boolean,
    val hiddenCheckboxTermsAndConditions: Boolean,
    val isTestBuild: Boolean,
    val wayfTemplate: String = "",
    val defaultWayfTemplate: String = callback,
)
