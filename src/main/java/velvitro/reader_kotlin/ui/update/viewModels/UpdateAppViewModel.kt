package velvitro.reader_kotlin.ui.update.viewModels

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.ViewModel
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import update.UpdateAppUseCase
import update.UpdateStatusUseCase

/**
 * The app's updates from the store: an update offered (to take at once or in the background),
 * one downloaded in the background and waiting to be installed, or none for this device while
 * the library requires a newer app (the device's Android is too old for it).
 */
class UpdateAppViewModel(
    private val appUpdateManager: AppUpdateManager,
    private val updateApp: UpdateAppUseCase,
    private val updateStatus: UpdateStatusUseCase
) : ViewModel() {

    enum class UpdateType { FLEXIBLE, IMMEDIATE, NONE }

    sealed class UpdateState {
        object Idle : UpdateState()
        object UnsupportedAndroid : UpdateState()
        data class UpdateAvailable(val info: AppUpdateInfo, val type: UpdateType) : UpdateState()
        object Downloaded : UpdateState()
    }

    private val _updateState = MutableStateFlow<UpdateState>(UpdateState.Idle)
    val updateState: StateFlow<UpdateState> = _updateState.asStateFlow()

    private val installListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) _updateState.value = UpdateState.Downloaded
    }

    init {
        appUpdateManager.registerListener(installListener)
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener { info ->
                val required = updateStatus.isUpdateRequired()
                _updateState.value = when {
                    info.installStatus() == InstallStatus.DOWNLOADED -> UpdateState.Downloaded
                    info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE ->
                        UpdateState.UpdateAvailable(info, updateApp.updateType(info, required))
                    required -> UpdateState.UnsupportedAndroid
                    else -> UpdateState.Idle
                }
            }
            .addOnFailureListener {
                // No store to ask (none on the device): no update is found either
                _updateState.value = if (updateStatus.isUpdateRequired()) UpdateState.UnsupportedAndroid else UpdateState.Idle
            }
    }

    fun onStartAppUpdateFlexible(info: AppUpdateInfo, launcher: ActivityResultLauncher<IntentSenderRequest>) {
        startUpdate(info, launcher, AppUpdateType.FLEXIBLE)
    }

    fun onStartAppUpdateImmediate(info: AppUpdateInfo, launcher: ActivityResultLauncher<IntentSenderRequest>) {
        startUpdate(info, launcher, AppUpdateType.IMMEDIATE)
    }

    private fun startUpdate(info: AppUpdateInfo, launcher: ActivityResultLauncher<IntentSenderRequest>, type: Int) {
        _updateState.value = UpdateState.Idle
        appUpdateManager.startUpdateFlowForResult(info, launcher, AppUpdateOptions.defaultOptions(type))
    }

    /** Installs the downloaded update; the app restarts into it. */
    fun onCompleteUpdate() {
        appUpdateManager.completeUpdate()
    }

    override fun onCleared() {
        appUpdateManager.unregisterListener(installListener)
        super.onCleared()
    }
}
