package startup

import android.os.Build
import app.config2.ConfigClientRepository
import app.device.Device
import app.onboarding.domain.CheckDeviceUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import utils.StringUtils

/**
 * What the main screen shows at its start, from the stored configuration of the library and the
 * patron's data. The library's introduction tour (its intro pages) is shown once on the device,
 * and again when the library changes it: the pages shown are kept here. This device is sent to the
 * patron's devices: activated after a login, checked at later starts.
 */
class GetStartupDataUseCase(private val repository: ConfigClientRepository, private val checkDevice: CheckDeviceUseCase) {

    /**
     * showIntroduction: the tour, not shown yet; showWelcome: the short one (its first
     * page) at every later start, where the library asks for a welcome; changePassword: the
     * library requires a new password of a patron who has not accepted its terms yet;
     * showOnboarding: the library asks its patrons for their interests; isLinked: this device is
     * still one of the patron's (true when the server cannot tell).
     */
    data class StartupData(
        val showIntroduction: Boolean,
        val showWelcome: Boolean,
        val changePassword: Boolean,
        val showOnboarding: Boolean,
        val userPhotoUrl: String,
        val isLinked: Boolean = true
    )

    operator fun invoke(): Flow<StartupData> = flow {
        val config = repository.getLocalConfiguration().filterNotNull().first()
        val tour = config.appIntroPageConf
        val introduction = !tour?.pages.isNullOrEmpty() && repository.getLocalIntroPage().first() != tour
        if (introduction) repository.setLocalIntroPage(tour!!).first()
        val user = repository.getUserInfo(false).catch { }.firstOrNull()
        val photo = user?.profilePictureUrl.orEmpty()
        val device = Device(
            id = repository.getActivationId().first().ifEmpty { null }, deviceName = Build.MODEL, clientCode = null,
            userId = user?.userId, deviceModel = Build.MODEL, active = true, deviceId = StringUtils.getDeviceId()
        )
        val linked = user == null || checkDevice.checkDevice(user.userId, device).catch { emit(device) }.first().active
        emit(
            StartupData(
                showIntroduction = introduction,
                showWelcome = !introduction && config.showWelcome && !tour?.pages.isNullOrEmpty(),
                changePassword = config.requireChangePassword,
                showOnboarding = config.showInterestsForm,
                userPhotoUrl = photo,
                isLinked = linked
            )
        )
    }
}
