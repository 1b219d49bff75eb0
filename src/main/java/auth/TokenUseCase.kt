package auth

import app.config2.ConfigClientRepository
import kotlinx.coroutines.flow.Flow

/**
 * The app's own authorization on the library's server (client credentials token), fetched when
 * none is stored.
 */
class TokenUseCase(private val repository: ConfigClientRepository) {
    operator fun invoke(): Flow<Unit> = repository.updateClientAuth()
}
