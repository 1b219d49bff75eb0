/*
 * Publishes whether accessibility is active as a read-only StateFlow, filled from the checker at
 * construction and refreshed only when checkAccessibility runs again.
 */
package velvitro.reader_kotlin.ui.accessibility

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import usecase.AccessibilityChecker

class AccessibilityViewModel(val isAccessibilityActive: AccessibilityChecker) :
    ViewModel() {
    private val _accessibilityState = MutableStateFlow(false)
    val accessibilityState: StateFlow<Boolean> = _accessibilityState.asStateFlow()

    init {
        checkAccessibility()
    }

    /**
     * Callers must invoke this to pick up later changes, and setting an unchanged value emits
     * nothing new to collectors.
     */
    fun checkAccessibility() {
        _accessibilityState.value = isAccessibilityActive.isActive()
    }
}
