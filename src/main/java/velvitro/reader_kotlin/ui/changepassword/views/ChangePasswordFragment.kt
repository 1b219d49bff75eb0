/*
 * Runs the change-password screen: three masked fields, live error hints on the new and confirm
 * fields, and Save and Cancel buttons. Save passes the raw field texts to ChangePasswordViewModel,
 * and the fragment reacts only through the stateUI flow collected in observeViewModel. updateUi
 * turns each state into a loading overlay, an error message or the success path. On success the
 * new password is stored in UserSettings and a dialog is shown; accepting it either opens the next
 * activity and finishes this one (the "inLogin" argument) or goes back. Every binding!! call
 * assumes the view exists, which holds only between onCreateView and onDestroyView.
 */
package velvitro.reader_kotlin.ui.changepassword.views

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.dialog.BaseFragment
import app.data.UserSettings
import databinding.FragmentChangePasswordBinding
import es.velvitro.secdigilib.R
import extensions.hide
import extensions.show
import navigation.ActivityLauncher
import velvitro.reader_kotlin.ui.changepassword.viewmodels.ChangePasswordViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent
import utils.EmailValidator
import utils.StringUtils

class ChangePasswordFragment : BaseFragment() {

    companion object {

        /**
         * The "inLogin" argument picks where accepting the success dialog leads. "currentPass" may
         * be null and is handed to savePassword as its fourth argument.
         */
        fun newInstance(inLogin: Boolean, currentPass: String?) = ChangePasswordFragment().apply {
            val bundle = Bundle()
            bundle.putBoolean("inLogin", inLogin)
            bundle.putString("currentPass", currentPass)
            arguments = bundle
        }
    }

    private val viewModel by viewModel<ChangePasswordViewModel>()

    /**
     * Set in onCreateView and cleared in onDestroyView. Any binding!! use outside that window
     * throws a NullPointerException.
     */
    private var binding: FragmentChangePasswordBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding!!.toolbarLayout.toolbar)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the state flow is collected, so the fields are wired by
        // the time the first state is drawn.
        setTitle2(getString(R.string.STRING_USER_CONTRASENNA))
        setupListeners()
        observeViewModel()
    }

    private fun setupListeners() {

        binding!!.passwordForm.run {
            editCurrentPassword.transformationMethod =
                PasswordTransformationMethod.getInstance()
            editNewPassword.transformationMethod =
                PasswordTransformationMethod.getInstance()
            editConfirmNewPassword.transformationMethod =
                PasswordTransformationMethod.getInstance()

            // The new password is checked on every keystroke, not only on save.
            editNewPassword.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    validateNewPassword(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(s: Editable?) {}

            })

            // This check runs only when the confirm field changes. Editing the new password
            // afterwards does not re-check an already typed confirmation.
            editConfirmNewPassword.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    validateConfirmPassword(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(s: Editable?) {}

            })
        }



        // The inline errors do not block saving. The view model gets the texts as typed and
        // reports its verdict back through stateUI.
        binding!!.buttonSave.setOnClickListener {
            with(binding!!.passwordForm) {
                viewModel.savePassword(
                    editCurrentPassword.text.toString(),
                    editNewPassword.text.toString(),
                    editConfirmNewPassword.text.toString(),
                    arguments?.getString("currentPass", null)
                )
            }
        }
        binding!!.buttonCancel.setOnClickListener {
            cancelEdit()
        }
    }

    private fun observeViewModel() {
        // Collection pauses while the fragment is below STARTED, so updateUi only touches views
        // while the screen is started.
        lifecycleScope.launchWhenStarted {
            viewModel.stateUI.collect {
                updateUi(it)
            }
        }

    }

    private fun updateUi(state: ChangePasswordViewModel.StateUi) {
        when (state) {
            ChangePasswordViewModel.StateUi.Loading -> showLoading()
            ChangePasswordViewModel.StateUi.Hidden -> hideLoading()
            // A successful save sends control to onSaveRequested, which starts the
            // success-and-close path.
            ChangePasswordViewModel.StateUi.Success -> onSaveRequested()
            is ChangePasswordViewModel.StateUi.Result -> handleSaveResult(state.result)
            is ChangePasswordViewModel.StateUi.Message -> showResultMessage(state.text)
        }
    }

    private fun showLoading() {
        binding!!.apply {
            StringUtils.hideKeyboard(requireActivity() as AppCompatActivity)
            loadingView.show()
        }
    }

    private fun hideLoading() {
        binding!!.apply {
            loadingView.hide()
        }
    }

    private fun handleSaveResult(result: ChangePasswordViewModel.SaveResult) {
        // The overlay is hidden first so the error message appears over the form rather than
        // behind the loader.
        hideLoading()
        when (result) {
            ChangePasswordViewModel.SaveResult.EmptyPassword -> showEmptyPasswordError()
            ChangePasswordViewModel.SaveResult.InvalidFormat -> showInvalidFormatError()
            ChangePasswordViewModel.SaveResult.ChangeError -> showChangeError()
            ChangePasswordViewModel.SaveResult.Mismatch -> showMismatchError()
        }
    }

    private fun showEmptyPasswordError() {
        val message = this.getString(R.string.STRING_ERROR_MESSAGE_DIALOG_EMPTY_PASSWORD)
        showMessage(message)
    }

    private fun showResultMessage(message: String?) {
        hideLoading()
        when {
            // A null or empty text falls back to the no-connection dialog. Any other text is shown
            // as is.
            message.isNullOrEmpty() -> showAlertDialog(
                title = R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION,
                message = R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
                right_button = R.string.REUSABLE_KEY_ACCEPT,
            ) {}
            else -> showMessage(message)
        }
    }

    private fun showChangeError() {
        val message = this.getString(R.string.USER_DATA_CHANGE_PASSWORD_ERROR)
        showMessage(message)
    }

    private fun showMismatchError() {
        val message = this.getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH)
        showMessage(message)
    }

    private fun showInvalidFormatError() {
        val message = this.getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT)
        showMessage(message)
    }

    private fun validateNewPassword(text: String) {
        with(binding!!.passwordForm) {
            when {
                (EmailValidator.isValid(text) || text.isEmpty()) -> {
                    editNewPassword.error = null
                    layoutNewPassword.error = null
                }

                else -> {
                    // The layout shows its own hint as the error, and the edit text gets the
                    // format message.
                    layoutNewPassword.error = layoutNewPassword.hint
                    editNewPassword.error =
                        this@ChangePasswordFragment.getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT)
                }
            }
        }
    }

    private fun validateConfirmPassword(text: String) {
        with(binding!!.passwordForm) {
            when {
                (text.isEmpty() || editNewPassword.text.toString() == text) -> {
                    editConfirmNewPassword.error = null
                    layoutConfirmNewPassword.error = null
                }

                else -> {
                    layoutConfirmNewPassword.error = layoutConfirmNewPassword.hint
                    editConfirmNewPassword.error =
                        this@ChangePasswordFragment.getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH)
                }

            }
        }
    }

    private fun onSaveRequested() {
        // showSuccessAndClose calls showLoading again, so the keyboard is hidden and the overlay
        // shown twice. The overlay is never hidden on this path.
        showLoading()
        val tracker: Analytics by inject()
        tracker.trackEvent("EVENT_EDIT_PASSWORD_CONFIRM")
        showSuccessAndClose()
    }

    private fun showSuccessAndClose() = with(binding!!.passwordForm) {
        showLoading()

        // The block runs when the field's Editable is non-null, and it stores that field's current
        // text through UserSettings.setPassword.
        editNewPassword.text?.let {
            KoinJavaComponent.inject<UserSettings>(UserSettings::class.java).value
                .setPassword(editNewPassword.text.toString())
        }

        // The lambda runs when the dialog's accept button is pressed, so navigation waits for the
        // user.
        showAlertDialog(
            title = R.string.ALERT_TITLE_ATTENTION,
            message = R.string.USER_DATA_SUCCESS_MESSAGE,
            right_button = R.string.REUSABLE_KEY_ACCEPT
        ) {
            // Clearing comes before navigation so no typed password stays in the fields.
            clearFields()

            // Opened from the login flow: continue to the next screen and close this one
            if (arguments?.getBoolean("inLogin", false) == true) {
                // In the login flow the next activity is launched and the host is finished, so
                // Back cannot return to this screen.
                ActivityLauncher(requireActivity()).launch()
                requireActivity().finish()
            } else {
                activity?.onBackPressed()
            }
        }


    }

    private fun cancelEdit() {
        // The cancel event is tracked before leaving, and nothing is saved.
        val tracker: Analytics by inject()
        tracker.trackEvent("EVENT_EDIT_PASSWORD_CANCEL")
        activity?.onBackPressed()
    }

    private fun clearFields() {
        with(binding!!.passwordForm) {
            // Only the new-password layout has its error display turned off.
            layoutNewPassword.isErrorEnabled = false
            // Each setText("") fires the text watchers with empty text, and both validators treat
            // empty as valid and clear their field's errors.
            editConfirmNewPassword.setText("")
            editNewPassword.setText("")
            editCurrentPassword.setText("")
        }
    }
}
