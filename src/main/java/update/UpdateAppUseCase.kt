package update

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import velvitro.reader_kotlin.ui.update.viewModels.UpdateAppViewModel.UpdateType

/**
 * How to take an update the store offers: at once (the app cannot go on without it) when the
 * library requires it or the store marks it urgent (priority 4 or 5), in the background
 * otherwise, as far as the store allows each.
 */
class UpdateAppUseCase {

    fun updateType(info: AppUpdateInfo, required: Boolean): UpdateType {
        val urgent = required || info.updatePriority() >= 4
        return when {
            urgent && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> UpdateType.IMMEDIATE
            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> UpdateType.FLEXIBLE
            info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> UpdateType.IMMEDIATE
            else -> UpdateType.NONE
        }
    }
}
