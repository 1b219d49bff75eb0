package auth

import app.config2.SettingsRepository

/**
 * Stores what the next login sends: user id, password, login option and user type.
 */
class CredentialsUseCase(private val repository: SettingsRepository) {
    operator fun invoke(userName: String, password: String, libraryId: String, userTypeIndex: Int?) =
        repository.setCredentials(userName, password, libraryId, userTypeIndex)
}
