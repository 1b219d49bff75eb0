/*
 * Enumerates the login-flow destinations, including a NONE value and separate entries for closing
 * the app and changing password.
 */
package velvitro.reader_kotlin.ui.authentication.login

enum class LoginScreen {
    NONE,
    SUPPORT_ZENDEKS,
    ACCESSIBILITY,
    ACCESSIBILITY_CERTIFICATE,
    SIGN_UP,
    EXTERNAL_LOGIN,
    EXTERNAL_SIGNUP,
    LOGIN_WITH_GOOGLE,
    FORGOT_PASSWORD,
    MALFUNCTION,
    DEACTIVATE_DEVICE,
    MAIN,
    GUEST_LOGIN,
    ABOUT,
    LIBRARIES,
    LOGIN_OPTIONS,
    CLOSE_APP,
    CHANGE_PASS;
}
