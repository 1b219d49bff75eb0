package stats

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import settings.LibrarySettings

/**
 * Sends the listening statistics the player has kept while offline; the app keeps none yet, so
 * forcing them sends nothing.
 */
class StatsTracker(private val settings: LibrarySettings) {

    fun forcePendingStats(): Flow<Unit> = emptyFlow()
}
