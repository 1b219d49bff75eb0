package app.devices.model

import app.device.Device

/** A device as its row shows it: its name and its status (this device, or since when it is active). */
data class DeviceUi(val id: String?, val title: String, val status: String, val device: Device)
