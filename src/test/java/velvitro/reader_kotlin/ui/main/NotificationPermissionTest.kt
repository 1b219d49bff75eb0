/*
 * Checks across two launches that the main screen asks for POST_NOTIFICATIONS only once. The first
 * launch logs in, catches the request and answers it by hand, then reads the flag in
 * NotificationRepository. The second launch, which goes straight to the main screen without a
 * login, must ask nothing.
 */
package velvitro.reader_kotlin.ui.main

import android.Manifest
import android.content.pm.PackageManager
import app.config2.NotificationRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppDriver
import testsupport.ServerRule
import testsupport.VALDELUZ
import testsupport.logIn

/** The Android 13 notification permission (J83): asked at the main screen's start, its answer kept, not asked again. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {

    @get:Rule
    val app = ServerRule()

    @Test
    fun thePermissionIsAskedOnce() {
        val driver = AppDriver().launch().logIn(VALDELUZ, "ana.garcia", "lectura2024").until { activity is MainActivity }
        // Robolectric's shadow keeps the last permission request; the !! fails the test if none
        // was made.
        val request = shadowOf(driver.activity).lastRequestedPermission!!
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // A denial is fed back with the request's own code; the flag must be set even so.
        driver.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        driver.settle()
        assertTrue(app.koin.get<NotificationRepository>().isPermissionRequested())
        // the app's next start does not ask again
        val again = AppDriver().launch().until { activity is MainActivity }
        assertNull(shadowOf(again.activity).lastRequestedPermission)
    }
}
