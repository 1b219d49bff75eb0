package velvitro.reader_kotlin.ui.settings.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import settings.GetSettingsUseCase
import settings.UpdateSettingsUseCase
import usecases.GetFeatureFlag
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class SettingsViewModel(
    uiDispatcher: CoroutineDispatcher,
    getSettings: GetSettingsUseCase,
    private val updateSettings: UpdateSettingsUseCase,
    private val postShowRecommendations: GetFeatureFlag
) : ScopedViewModel(uiDispatcher) {

    /** showRecommendations is the switch as the server last saved it; error: a change failed. */
    data class SettingsState(val showRecommendations: Boolean = false, val error: Boolean = false)

    private val _state = MutableStateFlow(SettingsState(getSettings()))
    val state = _state.asStateFlow()

    private var saveJob: Job? = null

    /**
     * Saves the switch in the patron's profile on the server, then in the stored configuration; a
     * failed save keeps the saved value, which puts the switch back.
     */
    fun onShowRecommendationsChanged(checked: Boolean) {
        val pending = saveJob?.isActive == true
        saveJob?.cancel()
        if (!pending && checked == _state.value.showRecommendations) return
        saveJob = launch {
            postShowRecommendations(checked)
                .catch {
                    // Ended first, so the switch put back by the error is not taken for a new change
                    saveJob = null
                    _state.update { it.copy(error = true) }
                }
                .collect { saved ->
                    updateSettings(saved)
                    _state.update { it.copy(showRecommendations = saved) }
                }
        }
    }

    fun onErrorShown() = _state.update { it.copy(error = false) }
}
