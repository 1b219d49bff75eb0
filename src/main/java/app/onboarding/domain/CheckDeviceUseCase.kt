/*
 * Forwards a user id and device to the repository's device check, returning its result.
 */
package app.onboarding.domain

import app.config2.UserRepository
import app.device.Device

class CheckDeviceUseCase(private val repository: UserRepository) {
    fun checkDevice(
        userId: String, device: Device
    ) = repository.checkDevice(userId, device)
}
