package audio

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The player's errors (a `player.PlayerError` ordinal), as the player service posts them. */
class AudioRepository {

    private val _error = MutableStateFlow<Int?>(null)
    val error: StateFlow<Int?> = _error.asStateFlow()

    fun postError(code: Int) {
        _error.value = code
    }
}
