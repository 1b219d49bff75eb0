package velvitro.reader_kotlin.ui.lists.viewmodels

import androidx.lifecycle.ViewModel
import app.domain.usecase.GetClientLibraryServices
import app.lists.ListsMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The lists section: the parts the library offers (modes) and the one shown, the patron's lists
 * at first.
 */
class UserListsViewModel(getClientLibraryServices: GetClientLibraryServices) : ViewModel() {

    val modes: List<ListsMode> = getClientLibraryServices()

    private val _mode = MutableStateFlow(ListsMode.LISTS)
    val mode: StateFlow<ListsMode> = _mode.asStateFlow()

    fun selectMode(mode: ListsMode) {
        _mode.value = mode
    }
}
