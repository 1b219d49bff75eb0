/*
 * Holds one device row's name and status as LiveData, which bind sets from a DeviceUi each time
 * the row is bound.
 */
package velvitro.reader_kotlin.ui.devicesmanagement.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.devices.model.DeviceUi

/** One device's row: its name and status. */
class ItemDeactivateDeviceViewModel {
    private val _titleDevice = MutableLiveData<String>()
    val titleDevice: LiveData<String> get() = _titleDevice

    private val _status = MutableLiveData<String>()
    val status: LiveData<String> get() = _status

    fun bind(device: DeviceUi) {
        _titleDevice.value = device.title
        _status.value = device.status
    }
}
