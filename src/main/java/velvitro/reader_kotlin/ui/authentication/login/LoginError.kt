/*
 * Enumerates the login error cases as five fixed constants.
 */
package velvitro.reader_kotlin.ui.authentication.login

enum class LoginError {
    NONE,
    NO_SUPPORT,
    TOO_MANY_DEVICES,
    TOO_MANY_REQUEST,
    NO_INTERNET_CONNECTION
}
