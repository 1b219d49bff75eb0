package password

import app.config2.VelvitroRepository
import kotlinx.coroutines.flow.Flow

/**
 * Asks the library's server to send the patron with this user id the way to set a new password.
 */
class RecoverPasswordUseCase(private val repository: VelvitroRepository) {
    operator fun invoke(identifier: String): Flow<Unit> = repository.sendRecoverPassword(identifier)
}
