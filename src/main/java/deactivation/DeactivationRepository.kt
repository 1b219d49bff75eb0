package deactivation

import app.config2.MainRepository
import app.device.Device

/**
 * The patron's activated devices, through the main repository: the list, the deactivation of one
 * and this device's activation.
 */
class DeactivationRepository(private val repository: MainRepository) {

    fun getDevices() = repository.getActivatedDevices()

    fun deactivate(device: Device) = repository.updateActivatedDevice(device.copy(active = false))

    fun getActivationId(): String = repository.getActivationId()
}
