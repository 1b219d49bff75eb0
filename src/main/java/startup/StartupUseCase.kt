package startup

import app.config2.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Fetches the logged-in patron's library configuration anew at start; true once it is stored,
 * false when it could not be fetched (the stored one then serves).
 */
class StartupUseCase(private val repository: ConfigClientRepository) {
    operator fun invoke(): Flow<Boolean> =
        repository.getConfiguration("", true)
            .map { true }
            .catch { emit(false) }
}
