package account

import app.config2.ProfileRepository

/**
 * The patron's settings on the server: the name and email, and the holds accepted automatically.
 */
class AccountSettingsUseCase(private val profileRepository: ProfileRepository) {

    fun saveUserData(name: String, email: String) = profileRepository.saveUserData(name, email)

    fun setAutoAcceptHolds(enable: Boolean) = profileRepository.setAutoAcceptHolds(enable)
}
