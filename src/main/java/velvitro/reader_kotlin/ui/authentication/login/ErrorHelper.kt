package velvitro.reader_kotlin.ui.authentication.login

import android.content.Context
import com.google.gson.Gson
import es.velvitro.secdigilib.R
import java.io.IOException
import os.KrsError
import velvitro.reader.utils.network.exceptions.KRSResponseException
import velvitro.reader.utils.network.exceptions.ResponseException

/**
 * Gives a failed login the text the login form shows: the library system's refusal (a KRS code
 * in the reply), wrong credentials (401), else the error's own text or a general one.
 */
class ErrorHelper(context: Context) {

    private val context = context.applicationContext

    fun describe(error: Throwable): Throwable {
        val krsKey = krsKey(error)
        return when {
            krsKey != null -> KRSResponseException(KrsError(krsKey))
            error is ResponseException && error.statusCode == 401 ->
                IOException(context.getString(R.string.LOGIN_ERROR_WRONG_CREDENTIALS))
            error.message.isNullOrEmpty() -> IOException(context.getString(R.string.LOGIN_ERROR_GENERIC))
            else -> error
        }
    }

    /** The KRS code (KRS-1 to KRS-5) the server's reply names, if any. */
    private fun krsKey(error: Throwable): String? {
        val body = (error as? ResponseException)?.error?.message ?: return null
        val key = runCatching { Gson().fromJson(body, KrsError::class.java)?.key }.getOrNull()
        return key?.takeIf { it in KRS_KEYS }
    }

    private companion object {
        val KRS_KEYS = setOf("KRS-1", "KRS-2", "KRS-3", "KRS-4", "KRS-5")
    }
}
