/*
 * Hands on the settings' flow of session changes, emitting Unit each time.
 */
package app.config2

import kotlinx.coroutines.flow.Flow
import settings.LibrarySettings

class FlagRepository(private val settings: LibrarySettings) {

    fun observeSessionChanges(): Flow<Unit> = settings.observeSessionChanges()
}
