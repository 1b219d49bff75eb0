package startup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The app's connection state as it changes: true online, false offline.
 */
class ObserveAppStateUseCase(private val observeNetwork: ObserveNetworkUseCase) {
    operator fun invoke(): Flow<Boolean> = observeNetwork().distinctUntilChanged()
}
