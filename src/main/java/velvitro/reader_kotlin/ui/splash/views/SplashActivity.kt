/*
 * Shows the splash layout and tells the view model the installed version and whether the launch
 * intent carries the restart action. When the view model's decision arrives, it opens that screen
 * and finishes.
 */
package velvitro.reader_kotlin.ui.splash.views

import android.content.Intent
import android.os.Bundle
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.BaseActivity
import es.velvitro.secdigilib.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.authentication.login.LoginActivity
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.splash.viewmodels.SplashViewModel

/**
 * The app's launcher: shows the splash while SplashViewModel decides the first screen, opens the
 * login or the main screen and closes.
 */
class SplashActivity : BaseActivity() {

    companion object {
        private const val ACTION_RESTART = "velvitro.action.restart"

        /** The action of an intent that restarts the app (the configuration is fetched anew). */
        fun restartAction(): String = ACTION_RESTART
    }

    private val viewModel: SplashViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // filterNotNull skips the undecided null; since the decision is replayed, one
                // reached while stopped still opens its screen once started.
                viewModel.destination.filterNotNull().collect { open(it) }
            }
        }
        // The long version code is cut to an Int for the view model's version check.
        val versionCode = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0)).toInt()
        // Called on every creation; the view model ignores calls after its first, so a recreation
        // that keeps the view model does not run the startup again.
        viewModel.onStart(versionCode, intent.action == ACTION_RESTART)
    }

    private fun open(destination: SplashViewModel.Destination) {
        val intent = when (destination) {
            SplashViewModel.Destination.LOGIN -> Intent(this, LoginActivity::class.java)
            SplashViewModel.Destination.MAIN -> Intent(this, MainActivity::class.java)
        }
        startActivity(intent)
        // Finishing removes the splash, so going back from the opened screen does not return to
        // it.
        finish()
    }
}
