package startup

import app.config.Configuration2
import app.config2.ConfigClientRepository
import kotlinx.coroutines.flow.Flow

/**
 * The library's configuration fetched anew from its server, stored for the next start.
 */
class GetConfigUseCase(private val repository: ConfigClientRepository) {
    operator fun invoke(): Flow<Configuration2> = repository.getConfiguration("", true)
}
