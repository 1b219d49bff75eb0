package velvitro.reader_kotlin.ui.authentication.login

import zendesk.chat.ChatEngine
import zendesk.messaging.MessagingActivity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.BaseActivity
import es.velvitro.secdigilib.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.about.AboutFragment
import velvitro.reader.information.view.intent.InformationIntent
import tl.LegalLink
import velvitro.reader_kotlin.ui.devicesmanagement.views.DeactivateFragment
import velvitro.reader.signUp.view.intents.SignUpIntent
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.recoverPassword.views.RecoverPasswordFragment

/**
 * The login's host: LoginFragment in R.id.container, the library and login option lists over it,
 * and the way on once logged in. The fragments share its LoginViewModel.
 */
class LoginActivity : BaseActivity() {

    private val viewModel: LoginViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, LoginFragment.newInstance())
                .commit()
        }
        viewModel.start(packageName)
        onNewIntent(intent)
        viewModel.rootStatusEvent.observe(this) { event ->
            event.getContentIfNotHandled()?.let { Log.i(TAG, "Root status: $it") }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigationState.collect { navigate(it) }
            }
        }
    }

    /** The single sign-on's redirect (the callback address with the sign-on page's answer). */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let { uri -> viewModel.onExternalLogin(uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }) }
    }

    /**
     * The lists and the password recovery open over the login, the guests' login and the about
     * screen in its place, and the patron's devices over it when the device limit refuses the
     * login; all close back to it. Once logged in the main screen opens; a patron
     * who must change the password is also sent there, where MainActivity asks for the change.
     * Sign-up opens its own screen, support the library's chat, accessibility the app's
     * accessibility statement. The accessibility certificate's screen is not part of the login.
     */
    private fun navigate(navigation: LoginViewModel.NavigationState) {
        when (navigation.screen) {
            LoginScreen.NONE -> return
            LoginScreen.LIBRARIES -> showList(SelectLibraryFragment.Companion.Type.LIBRARY)
            LoginScreen.LOGIN_OPTIONS -> showList(SelectLibraryFragment.Companion.Type.LOGIN_OPTIONS)
            LoginScreen.FORGOT_PASSWORD -> showOver(RecoverPasswordFragment(), navigation.screen.name)
            LoginScreen.DEACTIVATE_DEVICE -> showOver(DeactivateFragment(), navigation.screen.name)
            LoginScreen.MAIN, LoginScreen.CHANGE_PASS -> {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
            LoginScreen.EXTERNAL_LOGIN -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(viewModel._externalLoginUrl)))
            LoginScreen.GUEST_LOGIN -> showInstead(GuestLoginFragment.newInstance(false), "GUEST_LOGIN")
            LoginScreen.ABOUT -> showInstead(AboutFragment.newInstance(), "ABOUT")
            LoginScreen.SIGN_UP -> SignUpIntent(this, settings.getLibraryId(), viewModel._configuration).start()
            LoginScreen.SUPPORT_ZENDEKS -> MessagingActivity.builder().withEngines(ChatEngine.engine()).show(this)
            LoginScreen.ACCESSIBILITY -> if (viewModel.accessibilityUrl.isNotEmpty()) {
                InformationIntent(this, LegalLink.ACCESSIBILITY).launch()
            }
            else -> Unit
        }
        viewModel.onNavigationDone()
    }

    private fun showList(type: SelectLibraryFragment.Companion.Type) =
        showOver(SelectLibraryFragment.newInstance(type), type.name)

    private fun showOver(fragment: Fragment, name: String) {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragment)
            .addToBackStack(name)
            .commit()
    }

    /** Puts fragment in the login's place; back brings the login again. */
    private fun showInstead(fragment: Fragment, name: String) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(name)
            .commit()
    }

    private companion object {
        const val TAG = "LoginActivity"
    }
}
