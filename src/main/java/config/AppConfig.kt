package config

import usecase.AccessibilityChecker

/** The app's flags that depend on how it is used: dialogs show a close button with accessibility on. */
class AppConfig(private val accessibility: AccessibilityChecker) {

    fun isCloseButtonEnabled(): Boolean = accessibility.isActive()
}
