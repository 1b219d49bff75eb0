package startup

import app.config2.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

/**
 * What the main screen shows at its start, from the stored configuration of the library and the
 * patron's data. The library's introduction tour (its intro pages) is shown once on the device,
 * and again when the library changes it: the pages shown are kept here.
 */
class GetStartupDataUseCase(private val repository: ConfigClientRepository) {

    /**
     * showIntroduction: the tour, not shown yet; showWelcome: the short one (its first
     * page) at every later start, where the library asks for a welcome; changePassword: the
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
        val tour = config.appIntroPageConf
        val introduction = !tour?.pages.isNullOrEmpty() && repository.getLocalIntroPage().first() != tour
        if (introduction) repository.setLocalIntroPage(tour!!).first()
        val photo = repository.getUserInfo(false).catch { }.firstOrNull()?.profilePictureUrl.orEmpty()
        emit(
            StartupData(
                showIntroduction = introduction,
                showWelcome = !introduction && config.showWelcome && !tour?.pages.isNullOrEmpty(),
                changePassword = config.requireChangePassword,
                showOnboarding = config.showInterestsForm,
                userPhotoUrl = photo
            )
        )
    }
}
