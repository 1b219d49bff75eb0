package auth

import app.config2.ConfigClientRepository
import kotlinx.coroutines.flow.Flow

/**
 * Logs in with the stored credentials (CredentialsUseCase) on the chosen library's server; the
 * patron and its tokens are stored.
 */
class AuthenticationUseCase(private val repository: ConfigClientRepository) {
    operator fun invoke(): Flow<Boolean> = repository.updateUserValuesWithLogin()
}
