package rating

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * A prompt about the app: it comes up on resume once the app has been opened APP_STARTS times
 * and TITLES_OPENED titles have been opened since it last came up, unless the patron said never.
 * Accepting asks the screen to act (open the store, share the app); later starts the count again.
 */
abstract class PromptViewModel(
    private val useCase: PromptUseCase,
    private val analytics: Analytics,
    private val event: String
) : ViewModel() {

    protected abstract fun showPrompt(show: Boolean)

    /** Asks the screen to act on the prompt, or (false) takes that back once it has. */
    protected abstract fun act(act: Boolean)

    fun onAppOpen() {
        viewModelScope.launch { useCase.setAppStarts(useCase.getAppStarts() + 1) }
    }

    fun onResourceOpen(recordId: String) {
        viewModelScope.launch {
            val opened = useCase.getResourcesOpened()
            if (recordId !in opened) useCase.setResourcesOpened(opened + recordId)
        }
    }

    fun onResume() {
        viewModelScope.launch {
            if (useCase.isEnabled() && useCase.userWantsIt() &&
                useCase.getAppStarts() >= APP_STARTS &&
                useCase.getResourcesOpened().size >= TITLES_OPENED
            ) {
                useCase.setAppStarts(0)
                useCase.setResourcesOpened(emptyList())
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
        viewModelScope.launch { useCase.setUserWantsIt(false) }
        showPrompt(false)
    }

    /** The screen acted on the prompt: it does not come up again. */
    fun onAppShared() {
        viewModelScope.launch { useCase.setUserWantsIt(false) }
        act(false)
    }

    companion object {
        const val APP_STARTS = 5
        const val TITLES_OPENED = 3
    }
}
