package usecases

import deactivation.DeactivationRepository

/** The devices activated on the patron's account. */
class GetActivation(private val repository: DeactivationRepository) {
    operator fun invoke() = repository.getDevices()
}
