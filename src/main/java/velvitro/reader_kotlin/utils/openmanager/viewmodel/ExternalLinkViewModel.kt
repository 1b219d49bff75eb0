package velvitro.reader_kotlin.utils.openmanager.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.access.AccessUseCase
import app.data.UserSettings
import es.velvitro.secdigilib.R
import java.util.TimeZone
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import utils.StringUtils

/**
 * Opens a title's external link: asks the library for the patron's access to it first; granted
 * tells the answer (false when the server can't be asked).
 */
class ExternalLinkViewModel(
    private val accessUseCase: AccessUseCase,
    private val userSettings: UserSettings,
    private val context: Context
) : ViewModel() {

    private val _granted = MutableLiveData<Boolean>()
    val granted: LiveData<Boolean> = _granted

    fun requestAccess(resourceId: String) {
        viewModelScope.launch {
            accessUseCase.observeAccess(
                userSettings.getUserId(), context.getString(R.string.app_name_branding), StringUtils.userAgent(),
                TimeZone.getDefault().id, resourceId, System.currentTimeMillis(), MAX_GRANT_MILLIS
            ).catch { emit(false) }.collect { _granted.value = it }
        }
    }

    private companion object {
        /** An access lasts a day at most. */
        const val MAX_GRANT_MILLIS = 24 * 3600 * 1000L
    }
}
