package auth

import app.config2.SettingsRepository
import velvitro.reader.domain.login.UserInfo

/**
 * Keeps the logged-in patron's id, by which the app's calls name the patron.
 */
class UserInfoUseCase(private val repository: SettingsRepository) {
    operator fun invoke(userInfo: UserInfo) = repository.setUserId(userInfo.userId)
}
