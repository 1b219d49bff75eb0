/*
 * Returns the settings repository's client library flow, whose values may be null, so collectors
 * must handle absence.
 */
package usecases

import app.config2.SettingsRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.ClientLibrary

class GetClientLibrary(private val repository: SettingsRepository){
    operator fun invoke(): Flow<ClientLibrary?>{
        return repository.getClientLibrary()
    }
}
