package startup

import app.config.AppIntroPageConf
import app.config2.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

/**
 * What the main screen shows at its start, from the stored configuration of the library and the
 * patron's data. The library's introduction (its first-login message) is shown once on the
 * device: it is marked as shown here.
 */
class GetStartupDataUseCase(private val repository: ConfigClientRepository) {

    /**
     * showIntroduction: the introduction, not shown yet; showWelcome: the short one (the login
     * message) at every later start, where the library asks for a welcome; changePassword: the
     * library requires a new password of a patron who has not accepted its terms yet;
     * showOnboarding: the library asks its patrons for their interests.
     */
    data class StartupData(
        val showIntroduction: Boolean,
        val showWelcome: Boolean,
        val changePassword: Boolean,
        val showOnboarding: Boolean,
        val userPhotoUrl: String
    )

    operator fun invoke(): Flow<StartupData> = flow {
        val config = repository.getLocalConfiguration().filterNotNull().first()
        val introduction = config.firstLoginMessage.isNotEmpty() && repository.getLocalIntroPage().first() == null
        if (introduction) repository.setLocalIntroPage(config.appIntroPageConf ?: AppIntroPageConf()).first()
        val photo = repository.getUserInfo(false).catch { }.firstOrNull()?.profilePictureUrl.orEmpty()
        emit(
            StartupData(
                showIntroduction = introduction,
                showWelcome = !introduction && config.showWelcome && config.loginMessage.isNotEmpty(),
                changePassword = config.requireChangePassword,
                showOnboarding = config.showInterestsForm,
                userPhotoUrl = photo
            )
        )
    }
}
