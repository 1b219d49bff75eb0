package rq

import app.data.UserSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The signed-in patron's name, as the server gave it at the login (the login name when none). */
class GetUserNameUseCase(private val userSettings: UserSettings) {
    operator fun invoke(): Flow<String> =
        flowOf(userSettings.getUserInfoValue()?.name?.takeIf { it.isNotEmpty() } ?: userSettings.getUserName())
}
