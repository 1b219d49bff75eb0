package rating

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * A prompt about the app: it comes up on resume once it is due, and starts its count again.
 * Accepting asks the screen to act (open the store, share the app); never stops the prompt.
 * The view model of each prompt hands in the pieces that count, decide and remember.
 */
abstract class PromptViewModel(
    private val countAppStart: suspend () -> Unit,
    private val countTitleOpened: suspend (String) -> Unit,
    private val isDue: suspend () -> Boolean,
    private val restartCount: suspend () -> Unit,
    private val never: suspend () -> Unit,
    private val done: suspend () -> Unit,
    private val analytics: Analytics,
    private val event: String
) : ViewModel() {

    protected abstract fun showPrompt(show: Boolean)

    /** Asks the screen to act on the prompt, or (false) takes that back once it has. */
    protected abstract fun act(act: Boolean)

    fun onAppOpen() {
        viewModelScope.launch { countAppStart() }
    }

    fun onResourceOpen(recordId: String) {
        viewModelScope.launch { countTitleOpened(recordId) }
    }

    fun onResume() {
        viewModelScope.launch {
            if (isDue()) {
                restartCount()
                showPrompt(true)
            }
        }
    }

    fun onAccepted() {
        analytics.track("${event}_ACCEPT")
        showPrompt(false)
        act(true)
    }

    fun onLater() {
        analytics.track("${event}_LATER")
        showPrompt(false)
    }

    fun onRejected() {
        analytics.track("${event}_NEVER")
        viewModelScope.launch { never() }
        showPrompt(false)
    }

    /** The screen acted on the prompt: it does not come up again. */
    fun onAppShared() {
        viewModelScope.launch { done() }
        act(false)
    }
}
