package auth

import app.config2.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.login.UserInfo

/**
 * The logged-in patron as the login stored it (from the server when none is stored).
 */
class ProfileUseCase(private val repository: ConfigClientRepository) {
    operator fun invoke(): Flow<UserInfo> = repository.getUserInfo(false)
}
