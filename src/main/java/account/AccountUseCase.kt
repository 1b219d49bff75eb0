package account

import app.config2.ProfileRepository

/**
 * The patron's account: deleting it.
 */
class AccountUseCase(private val profileRepository: ProfileRepository) {

    fun deleteAccount() = profileRepository.deleteAccount()
}
