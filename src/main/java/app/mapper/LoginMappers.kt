/*
 * Converts patron data between the login response and the domain UserInfo, in both directions. The
 * refresh token goes through its own mapper on the way in and is rebuilt field by field on the way
 * out.
 */
package app.mapper

import app.data.mapper.toRefreshToken
import app.library.model.LoginResponse
import app.library.model.RefreshTokenResponse
import velvitro.reader.domain.login.UserInfo

/**
 * Absent strings become empty and absent flags false, while a missing refresh token stays null.
 */
fun LoginResponse.toUserInfo(): UserInfo =
    UserInfo(
        userId = id.orEmpty(),
        name = name.orEmpty(),
        email = email.orEmpty(),
        locale = locale.orEmpty(),
        profilePictureUrl = profilePictureUrl.orEmpty(),
        termsAccepted = termsAccepted ?: false,
        mRefreshToken = refreshToken?.toRefreshToken(),
        libraryLoan = libraryLoan ?: false,
        autoAcceptHolds = autoAcceptHolds ?: false
    )

/**
 * renewable is not set here, so the rebuilt response keeps its default of false.
 */
fun UserInfo.toLoginResponse(): LoginResponse =
    LoginResponse(
        id = userId,
        name = name,
        email = email,
        locale = locale,
        profilePictureUrl = profilePictureUrl,
        termsAccepted = termsAccepted,
        refreshToken = mRefreshToken?.let {
            // The arguments are positional, so their order must stay token type, access token,
            // expiry, refresh token, id token.
            RefreshTokenResponse(it.tokenType, it.accessToken, it.expiresIn, it.refreshToken, it.idToken)
        },
        libraryLoan = libraryLoan,
        autoAcceptHolds = autoAcceptHolds
    )
