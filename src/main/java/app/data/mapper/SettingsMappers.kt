package app.data.mapper

import app.library.model.RefreshTokenResponse
import app.model.ReaderParams
import com.google.gson.Gson
import velvitro.reader.domain.login.RefreshToken

fun RefreshTokenResponse.toRefreshToken(): RefreshToken =
    RefreshToken(
        tokenType = tokenType,
        accessToken = accessToken,
        expiresIn = expiresIn,
        refreshToken = refreshToken,
        idToken = idToken
    )

/**
 * Reads reader settings from the JSON text they were stored as.
 */
fun String.toSettingsModel(): ReaderParams = Gson().fromJson(this, ReaderParams::class.java)
