/*
 * Builds the device-management screen's state in one StateFlow. loadDevices fills the title with
 * the library's name and lists the active devices, and onDeactivate removes a device once the
 * deactivation use case succeeds. toUi turns each device into a DeviceUi whose status depends on
 * whether it is the current activation and whether its creation date is known. A failure in either
 * flow only sets error, and the rest of the state is kept.
 */
package velvitro.reader_kotlin.ui.devicesmanagement.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device.Device
import app.devices.model.DeviceUi
import deactivation.DeactivationRepository
import deactivation.DeactivationUseCase
import es.velvitro.secdigilib.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import resources.ResourceProvider
import usecases.GetActivation
import usecases.GetClientLibrary
import usecases.GetLocale
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/**
 * The devices activated on the patron's account (reached from the login refused for the library's
 * device limit): the active ones, each with its status, and the deactivation of one, which frees
 * its place. Deactivating this device unlinks it.
 */
class DeactivateViewModel(
    private val resourceProvider: ResourceProvider,
    private val deactivationRepository: DeactivationRepository,
    private val getLocale: GetLocale,
    private val getClientLibrary: GetClientLibrary,
    private val deactivationUseCase: DeactivationUseCase,
    private val getActivation: GetActivation
) : ViewModel() {

    /**
     * title names the library; devices are null until they load; removed is the device last
     * deactivated; unlinked, this device was.
     */
    data class DeactivateState(
        val title: String = "",
        val devices: List<DeviceUi>? = null,
        val removed: DeviceUi? = null,
        val unlinked: Boolean = false,
        val error: Boolean = false
    )

    private val _state = MutableStateFlow(DeactivateState())
    val state: StateFlow<DeactivateState> = _state

    fun loadDevices() {
        viewModelScope.launch {
            // A failing library lookup emits null, so the title is formatted with an empty name
            // instead of the coroutine failing.
            val library = getClientLibrary().catch { emit(null) }.firstOrNull()?.name.orEmpty()
            _state.update { it.copy(title = resourceProvider.getString(R.string.DEVICES_TITLE).format(library)) }
            // Inactive devices are dropped before mapping, and each emission replaces devices as a
            // whole.
            getActivation()
                .catch { _state.update { it.copy(error = true) } }
                .collect { devices -> _state.update { it.copy(devices = devices.filter { d -> d.active }.map(::toUi)) } }
        }
    }

    fun onDeactivate(device: DeviceUi) {
        viewModelScope.launch {
            deactivationUseCase(device.device)
                .catch { _state.update { it.copy(error = true) } }
                .collect {
                    // On success the device is taken out of the list by equality and stored as
                    // removed. unlinked becomes true when its id equals the activation id from
                    // deactivationRepository.
                    _state.update { state ->
                        state.copy(
                            devices = state.devices.orEmpty() - device, removed = device,
                            unlinked = device.id == deactivationRepository.getActivationId()
                        )
                    }
                }
        }
    }

    private fun toUi(device: Device): DeviceUi {
        val status = when {
            device.id == deactivationRepository.getActivationId() -> resourceProvider.getString(R.string.DEVICES_THIS_DEVICE)
            // Example: a device with a different id and a createdDate gets the active-since text,
            // filled with that date formatted in medium style for the locale from getLocale. With
            // no date, it gets the plain active text.
            device.createdDate != null -> resourceProvider.getString(R.string.DEVICES_ACTIVE_SINCE).format(
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale(getLocale())).format(Date(device.createdDate))
            )
            else -> resourceProvider.getString(R.string.DEVICES_ACTIVE)
        }
        // The name shown is deviceName, else deviceModel, else an empty string.
        return DeviceUi(device.id, device.deviceName ?: device.deviceModel.orEmpty(), status, device)
    }
}
