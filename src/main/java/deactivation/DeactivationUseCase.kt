package deactivation

import app.device.Device

/** Deactivates one of the patron's devices: the device as the server keeps it now. */
class DeactivationUseCase(private val repository: DeactivationRepository) {
    operator fun invoke(device: Device) = repository.deactivate(device)
}
