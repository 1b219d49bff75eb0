package signup

import app.data.DataSource

/** Sends the sign-up's validation code to the server; true when the server accepts it. */
class ValidateCodeUseCase(private val dataSource: DataSource) {
    suspend operator fun invoke(code: String): Boolean =
        runCatching { dataSource.notifyValidateCode(code) }.isSuccess
}
