package auth

import app.config2.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.ClientLibrary

/**
 * The library the session is with: once stored, its server answers the app's calls.
 */
class SessionUseCase(private val repository: ConfigClientRepository) {
    fun selectLibrary(library: ClientLibrary): Flow<Unit> = repository.storeClientLibrary(library)
}
