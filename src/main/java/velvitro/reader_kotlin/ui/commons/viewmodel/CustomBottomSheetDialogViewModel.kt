package velvitro.reader_kotlin.ui.commons.viewmodel

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.UserSettings
import event.SingleEvent
import velvitro.reader_kotlin.ui.commons.adapters.OptionsAdapter
import velvitro.reader_kotlin.ui.commons.models.Option

/**
 * State of an option menu (bottom sheet or dialog): its title, its rows and the option picked.
 * With accessibility on (the app's setting, or a screen reader running) the menu shows a close
 * button.
 */
class CustomBottomSheetDialogViewModel(
    private val userSettings: UserSettings,
    private val context: Context
) : ViewModel() {

    private val _title = MutableLiveData("")
    val title: LiveData<String> = _title

    private val _accessibility = MutableLiveData(isAccessibilityOn())
    val accessibility: LiveData<Boolean> = _accessibility

    private val _clickOptionSelected = MutableLiveData<SingleEvent<Option>>()
    val clickOptionSelected: LiveData<SingleEvent<Option>> = _clickOptionSelected

    val adapter = OptionsAdapter { _clickOptionSelected.value = SingleEvent(it) }

    fun loadData(options: List<Option>, title: String) {
        _title.value = title
        adapter.setOptions(options)
    }

    private fun isAccessibilityOn(): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        return userSettings.isAccessibilityEnabled() || manager.isTouchExplorationEnabled
    }
}
