/*
 * Builds the login screen, embeds the basic login form as a child fragment, and shares one
 * LoginViewModel with the hosting activity. Every button click is forwarded unchanged to a
 * view-model callback. The view model's state flow is collected while the view is started, and
 * each state it emits only changes which optional buttons, texts and delimiters are visible.
 */
package velvitro.reader_kotlin.ui.authentication.login

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.BaseFragment
import app.databinding.LoginBinding
import es.velvitro.secdigilib.R
import extensions.setVisible
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; any use before that, such as a listener or state update, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LoginBinding

    // Shared with the hosting activity
    private val viewModel by viewModel<LoginViewModel>(ownerProducer = { requireActivity() })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LoginBinding.inflate(layoutInflater)
        // Must run after binding is assigned, because every listener reads a view from it.
        initViewListeners()

        // Replace rather than add, so a recreated view puts one form back into the container
        // instead of stacking a second one.
        childFragmentManager.beginTransaction()
            .replace(R.id.basicLoginForm, BasicLoginFormFragment.newInstance())
            .commit()

        // Requires the layout root's background to be a plain ColorDrawable; any other drawable
        // type makes this cast throw.
        val colorDrawable = binding.root.background as ColorDrawable
        setActivitySubtitleRes(colorDrawable.color)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled below it, so
            // the hidden UI is not updated and the latest state is applied again on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state -> updateUi(state) }
            }
        }

    }

    private fun updateUi(state: LoginViewModel.LoginState) {
        binding.forgotPasswordButton.setVisible(state.showForgotPassword)
        binding.signUpButton.setVisible(state.showSignUp)
        binding.guestText.setVisible(state.showGuestAccess)
        binding.guestButton.setVisible(state.showGuestAccess)
        // Inverse of the next line: the spacer shows only when the delimiter is hidden, so exactly
        // one of the two is visible.
        binding.separationView.setVisible(!state.showDelimiter)
        binding.horizontalDelimiter2.setVisible(state.showDelimiter)
        binding.supportButton.setVisible(state.showSupport)
        binding.horizontalDelimiter4.setVisible(state.showAccessibility)
        binding.accessibilityButton.setVisible(state.showAccessibility)
    }

    /**
     * The handlers ignore the clicked view; each one only calls its matching view-model method.
     */
    private fun initViewListeners() {
        binding.forgotPasswordButton.setOnClickListener { handleForgotPasswordClick(it) }
        binding.signUpButton.setOnClickListener { handleSignUpClick(it) }
        binding.guestButton.setOnClickListener { handleGuestAccessClick(it) }
        binding.aboutButton.setOnClickListener { handleAboutClick(it) }
        binding.supportButton.setOnClickListener { handleSupportClick(it) }
        binding.accessibilityCertificateButton.setOnClickListener {
            handleAccessibilityCertificateClick(
                it
            )
        }
        binding.accessibilityButton.setOnClickListener { handleAccessibilityClick(it) }
    }

    private fun handleForgotPasswordClick(view: View) {
        viewModel.onForgotPasswordClick()
    }

    private fun handleSignUpClick(view: View) {
        viewModel.onSignUpClick()
    }

    private fun handleGuestAccessClick(view: View) {
        viewModel.onGuestAccessClicked()
    }

    private fun handleAboutClick(view: View) {
        viewModel.onAboutClick()
    }

    private fun handleSupportClick(view: View) {
        viewModel.onSupportClick()
    }

    private fun handleAccessibilityCertificateClick(view: View) {
        viewModel.onAccessibilityCertificateClick()
    }

    private fun handleAccessibilityClick(view: View) {
        viewModel.onAccessibilityClick()
    }

    companion object {
        fun newInstance(): LoginFragment {
            return LoginFragment()
        }
    }
}
