package usecase

import android.content.Context
import android.view.accessibility.AccessibilityManager
import app.data.UserSettings

/**
 * Whether the app is used with accessibility: the app's accessibility setting, or a screen reader
 * (touch exploration) on.
 */
class AccessibilityChecker(private val context: Context, private val userSettings: UserSettings) {
    fun isActive(): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        return userSettings.isAccessibilityEnabled() || manager.isTouchExplorationEnabled
    }
}
