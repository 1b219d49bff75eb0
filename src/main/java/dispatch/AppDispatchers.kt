package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the app's flows run on.
 */
object AppDispatchers {

    /** Network and disk work. */
    fun background(): CoroutineDispatcher = Dispatchers.IO
}
