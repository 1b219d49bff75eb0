/*
 * Streams a logo as the favicon of each client library emitted by the repository.
 */
package usecases

import app.config2.VelvitroRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetNoveltiesLogo(private val repository: VelvitroRepository) {
    operator fun invoke(): Flow<String> {
        return repository.getClientLibraryFlow().map { it.favicon }
    }

}
