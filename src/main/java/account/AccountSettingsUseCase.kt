package account

import app.config2.ProfileRepository

/**
 * The patron's personal data: saving the name and email.
 */
class AccountSettingsUseCase(private val profileRepository: ProfileRepository) {

    fun saveUserData(name: String, email: String) = profileRepository.saveUserData(name, email)
}
