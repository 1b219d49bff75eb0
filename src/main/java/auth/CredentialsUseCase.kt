package auth

import app.config2.SettingsRepository

/**
 * Stores what the next login sends: user id, password, login option and user type; or, for an
 * external login, the single sign-on's answer.
 */
class CredentialsUseCase(private val repository: SettingsRepository) {
    operator fun invoke(userName: String, password: String, libraryId: String, userTypeIndex: Int?) =
        repository.setCredentials(userName, password, libraryId, userTypeIndex)

    fun external(answer: Map<String, String>) =
        repository.setHeaders(answer.entries.joinToString("\n") { "${it.key}: ${it.value}" })
}
