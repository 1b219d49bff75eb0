package velvitro.reader_kotlin.ui.usergroups.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.UserGroupRepository
import app.usergroup.model.UserGroups
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The user groups the patron belongs to and those the patron owns, fetched from the server when
 * the screen opens; null until they arrive (or when the server fails).
 */
class UserGroupsViewModel(private val appConfig: UserGroupRepository) : ViewModel() {

    private val _groups = MutableStateFlow<UserGroups?>(null)
    val groups: StateFlow<UserGroups?> = _groups.asStateFlow()

    init {
        viewModelScope.launch {
            appConfig.userGroups.catch { }.collect { _groups.value = it }
        }
    }
}
