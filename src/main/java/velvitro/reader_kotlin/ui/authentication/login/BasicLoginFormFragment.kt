/*
 * Renders the login form for choosing a library, login option, authentication field and user type,
 * and for entering an id and password, all driven by a LoginViewModel shared at activity scope.
 * Input goes one way: spinner selections, text changes, clicks and the terms checkbox each call a
 * view-model setter. Output comes back through two coroutine collectors: one rebuilds spinner
 * contents, labels, visibility and dialogs from `state`, and the other styles field errors and
 * shows error dialogs from `errorState`. Each collector also reads the other flow's current
 * `.value`, so the last emission of either flow decides whether the id error is visible.
 */
package velvitro.reader_kotlin.ui.authentication.login

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dialogs.showDialog
import databinding.FragmentBasicLoginFormBinding
import app.dialog.HtmlMessageDialog
import es.velvitro.secdigilib.R
import extensions.setLabelError
import extensions.setVisibleOrGone
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.progress.CustomProgressDialog as LoadingDialog
import usertypes.loadUserTypeEntries

class BasicLoginFormFragment : Fragment() {
    /**
     * Re-inflated in every onCreateView, so the views it refers to belong to the current view
     * only.
     */
    private lateinit var binding: FragmentBasicLoginFormBinding
    private lateinit var libraryAdapter: ArrayAdapter<String>
    /**
     * Nullable rather than lateinit because it is only built the first time user types are needed;
     * see ensureUserTypeAdapter.
     */
    private var userTypeAdapter: ArrayAdapter<String>? = null
    private lateinit var loginOptionsAdapter: ArrayAdapter<String>
    private lateinit var idAdapter: ArrayAdapter<String>
    /**
     * Created in onViewCreated; onDestroyView checks isInitialized before dismissing, because a
     * view can be destroyed before onViewCreated has run.
     */
    private lateinit var progressDialog: LoadingDialog
    /**
     * Non-null only while a support modal built from state.modalMessage exists; the state
     * collector checks it so that repeated emissions of the same message do not stack dialogs.
     */
    private var modalDialog: HtmlMessageDialog? = null

    /**
     * Scoped to the activity through Koin, so the view model and its state outlive this fragment's
     * view and are read again when the view is recreated.
     */
    private val viewModel by activityViewModel<LoginViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBasicLoginFormBinding.inflate(layoutInflater)

        binding.searchLibraryTextView.setOnClickListener { onLibrariesClicked() }
        binding.searchLoginOptionsTextView.setOnClickListener { onLoginOptionsClicked() }
        binding.loginButton.setOnClickListener { onLoginClicked() }

        // Rebuilt on each onCreateView from this fragment's current context and stored on the
        // shared view model.
        viewModel.errorHelper = ErrorHelper(requireContext())

        return binding.root
    }

    /**
     * The collectors are launched first, but their bodies run only once the view lifecycle reaches
     * STARTED, which comes after this method returns. The progress dialog and the three adapters
     * created below are therefore ready before the first state emission touches them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectState()
        collectErrorState()

        progressDialog = LoadingDialog(requireContext()).apply {
            setMessage(getString(R.string.STRING_POPUP_MESSAGE_LOADING))
            setCancelable(false)
        }

        setUpLibraryAdapter()
        setUpLoginOptionsAdapter()
        setUpIdAdapter()

        binding.termsCheckBox.setOnCheckedChangeListener { _, checked -> onTermsCheckedChanged(checked) }

        // Every adapter here holds a prompt entry at index 0 (see setAdapterItems), so the raw
        // position passed to the view model is one higher than the item's index in state; for
        // example, with libraries [A, B], picking B gives position 2.
        binding.librarySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.setLibrarySelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                //Not used
            }
        }

        binding.loginOptionsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.setLoginOptionsSelected(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.authenticationSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.setAuthenticationFieldSelected(position)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                //Not used
            }
        }

        binding.userTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                viewModel.setUserTypeSelected(position)
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                //Not used
            }
        }

        binding.idEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each edit pushes the full text into the view model, which works from that copy
            // rather than reading the view.
            override fun afterTextChanged(s: Editable?) { viewModel.idText.value = s.toString() }
        })

        binding.passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The hint is cleared while the field is empty and set back to the label text once
                // it has content, which reverses the hint the state collector sets on each
                // emission.
                val hint = if (binding.passwordEditText.text?.isEmpty() == true) "" else binding.passwordLabel.text
                binding.passwordEditText.hint = hint
                viewModel.passwordText.value = s.toString()
            }
        })
    }

    override fun onDestroyView() {
        // Guarded because onViewCreated, where the dialog is built, may never have run for this
        // view.
        if (::progressDialog.isInitialized) progressDialog.dismiss()
        // The dismiss listener is removed first, so dismissing here neither calls
        // onModalSupportClosed nor depends on the listener to clear modalDialog; the field is set
        // to null directly below.
        modalDialog?.setOnDismissListener(null)
        modalDialog?.dismiss()
        modalDialog = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments and bundles none; everything the form shows comes from the shared
         * view model.
         */
        fun newInstance() = BasicLoginFormFragment()

        // Traducciones compactas para claves conocidas
        private val keyLabelIds = mapOf(
            "PIN" to R.string.LOGIN_PIN,
            "EMAIL" to R.string.LOGIN_EMAIL,
            "BARCODE" to R.string.LOGIN_BARCODE,
            "USER_ID" to R.string.LOGIN_USER_ID,
            "FULL_NAME" to R.string.LOGIN_FULL_NAME,
            "PARTNER_NUMBER" to R.string.LOGIN_PARTNER_NUMBER,
            "CARD_NUMBER" to R.string.LOGIN_CARD_NUMBER,
            "LAST_NAME" to R.string.LOGIN_LAST_NAME,
            "USER" to R.string.LOGIN_USER,
            "USER_OR_BARCODE" to R.string.LOGIN_USER_OR_BARCODE,
            "LAST_4_DIGITS_PHONE" to R.string.LOGIN_LAST_4_DIGITS_PHONE,
            "DNI" to R.string.LOGIN_DNI,
            "NIF" to R.string.LOGIN_NIF,
            "NIE" to R.string.LOGIN_NIE,
            "PASAPORTE" to R.string.LOGIN_PASAPORTE,
            "TARJETA_RESIDENCIA" to R.string.LOGIN_TARJETA_RESIDENCIA,
            "MATRICULA" to R.string.LOGIN_MATRICULA,
            "ASOCIADO" to R.string.LOGIN_ASOCIADO,
            "IBERIA" to R.string.LOGIN_IBERIA,
            "SIN" to R.string.LOGIN_SIN,
            "PASSWORD" to R.string.LOGIN_PASSWORD,
            "AZTECA_SIGNATURE" to R.string.LOGIN_AZTECA_SIGNATURE,
            "AZTECA" to R.string.LOGIN_AZTECA,
            "IDENTITY_CARD" to R.string.LOGIN_IDENTITY_CARD,
            "CITIZENSHIP_CARD" to R.string.LOGIN_CITIZENSHIP,
            "LAST" to R.string.LOGIN_LAST
        )
    }

    /**
     * Known keys map to localized strings, and any other key is shown unchanged: "EMAIL" gives the
     * LOGIN_EMAIL text, while "FOO" gives "FOO".
     */
    private fun translateKey(key: String): String = keyLabelIds[key]?.let { getString(it) } ?: key

    /**
     * Starts empty; the state collector fills it through setAdapterItems. The same pattern holds
     * for the library and login-option adapters below.
     */
    private fun setUpIdAdapter() {
        idAdapter = ArrayAdapter(requireContext(), R.layout.spinner_textview, ArrayList())
        idAdapter.setDropDownViewResource(R.layout.list_item_row)
        binding.authenticationSpinner.adapter = idAdapter
    }

    private fun setUpLibraryAdapter() {
        libraryAdapter = ArrayAdapter(requireContext(), R.layout.spinner_textview, ArrayList())
        libraryAdapter.setDropDownViewResource(R.layout.list_item_row)
        binding.librarySpinner.adapter = libraryAdapter
    }

    private fun setUpLoginOptionsAdapter() {
        loginOptionsAdapter = ArrayAdapter(requireContext(), R.layout.spinner_textview, ArrayList())
        loginOptionsAdapter.setDropDownViewResource(R.layout.list_item_row)
        binding.loginOptionsSpinner.adapter = loginOptionsAdapter
    }

    /**
     * Created lazily, only when user types are needed. Once created, it is kept for the life of
     * this fragment instance and attached to the spinner of each new view.
     */
    private fun ensureUserTypeAdapter() {
        if (userTypeAdapter == null) {
            userTypeAdapter = ArrayAdapter(requireContext(), R.layout.spinner_textview, ArrayList())
            userTypeAdapter?.setDropDownViewResource(R.layout.list_item_row)
        }
        // After a new view is created its spinner has no adapter, so the kept adapter is attached
        // again; the identity check means the spinner's adapter is replaced only when it is not
        // already this one.
        if (binding.userTypeSpinner.adapter !== userTypeAdapter) {
            binding.userTypeSpinner.adapter = userTypeAdapter
        }
    }

    /**
     * These handlers only forward to the view model; any result comes back as a new state
     * emission.
     */
    private fun onLibrariesClicked() { viewModel.onLibrariesClick() }
    private fun onLoginOptionsClicked() { viewModel.onLoginOptionsClick() }
    private fun onLoginClicked() { viewModel.login() }
    private fun onTermsCheckedChanged(checked: Boolean) { viewModel.onTermsCheckBoxChanged(checked) }

    /**
     * Collection runs while the view is at least STARTED and is cancelled below that, then
     * restarts. On each restart the current state is handled again, so every step below must be
     * safe to repeat with the same values.
     */
    private fun collectState() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->

                    // Libraries
                    setAdapterItems(libraryAdapter, state.libraries.map { it.name })
                    // Login options
                    setAdapterItems(loginOptionsAdapter, state.loginOptions.map { it.name })

                    // Authentication fields: translate each entry for display
                    val translatedAuthentication = state.authenticationFields.map { translateKey(it) }
                    // Spinner entries show translated text, but selection is reported by position
                    // only, so the view model never sees these labels.
                    setAdapterItems(idAdapter, translatedAuthentication)

                    // Selected library item color
                    if (binding.librarySpinner.selectedView != null) {
                        (binding.librarySpinner.selectedView as TextView).setTextColor(Color.RED)
                    }

                    // Labels and hints translated
                    binding.passwordLabel.text = translateKey(state.passwordLabelKey)
                    // The hint is copied from the label just set, so both always show the same
                    // translated text.
                    binding.passwordEditText.hint = binding.passwordLabel.text
                    binding.idLabel.text = translateKey(state.idLabelKey)
                    binding.idEditText.hint = binding.idLabel.text

                    // User types
                    if (state.userTypeVisible && state.userTypes.isEmpty()) {
                        // When user types should be shown but none are loaded yet, they are read
                        // from local entries and handed to the view model; the list then arrives
                        // in a later emission and is applied by the next block. This repeats on
                        // every emission for which the list is still empty.
                        ensureUserTypeAdapter()
                        viewModel.setUserTypeEntries(loadUserTypeEntries(requireContext()))
                    }
                    // Runs on every emission with a non-empty list, rebuilding the adapter
                    // contents each time.
                    if (state.userTypes.isNotEmpty()) {
                        applyUserTypeItems(state.userTypes)
                    }

                    // Loader
                    with(progressDialog) {
                        // Evaluated on every emission, so the dialog follows state.loading
                        // exactly; it was made non-cancelable, so only a state with loading false
                        // closes it.
                        if (state.loading) show() else dismiss()
                    }

                    // Modal
                    if (state.modalMessage.isNotEmpty() && modalDialog?.isShowing != true) {
                        // A dialog is created for a state emission that carries a non-empty
                        // modalMessage, unless one is already showing. The view model is told
                        // through onModalSupportClosed when it is dismissed.
                        val helpCenterDialog = HtmlMessageDialog(requireActivity(), state.modalMessage, R.drawable.i_support)
                        // Stored before show so that later emissions arriving while it is visible
                        // see isShowing and skip creating another.
                        modalDialog = helpCenterDialog
                        helpCenterDialog.show()
                        // Clearing the field here lets a later non-empty modalMessage open a fresh
                        // dialog.
                        helpCenterDialog.setOnDismissListener {
                            modalDialog = null
                            viewModel.onModalSupportClosed()
                        }
                    }

                    // Library selection visibility
                    setVisibleOrGone(binding.searchLibraryLabel, (state.searchLibraryVisible || state.librarySpinnerVisible) && !state.fieldsHidden)
                    // An empty selection shows the generic select placeholder instead of a blank
                    // row.
                    binding.searchLibraryTextView.text = if (state.selectedLibrary.isEmpty()) getString(R.string.REUSABLE_KEY_SELECT) else state.selectedLibrary
                    setVisibleOrGone(binding.searchLibraryTextView, state.searchLibraryVisible)
                    setVisibleOrGone(binding.librarySpinner, state.librarySpinnerVisible)
                    // The sub-library label depends on the login-option count: with one option it
                    // is hidden, with two or more it is shown.
                    setVisibleOrGone(binding.subLibraryLabel, state.loginOptions.size > 1)

                    // Login options selection visibility
                    binding.searchLoginOptionsTextView.text = if (state.selectedLoginOption.isEmpty()) getString(R.string.REUSABLE_KEY_SELECT) else state.selectedLoginOption
                    // The text row and the spinner have separate visibility flags, so state
                    // decides which of the two pickers the user sees.
                    setVisibleOrGone(binding.searchLoginOptionsTextView, state.searchLoginOptionsVisible)
                    setVisibleOrGone(binding.loginOptionsSpinner, state.loginOptionsSpinnerVisible)

                    // Authentication field visibility
                    setVisibleOrGone(binding.authenticationLabel, state.authenticationFields.size > 1)
                    // A single authentication field needs no choice, so label and spinner appear
                    // only for two or more entries; with [EMAIL, PIN] both are shown.
                    setVisibleOrGone(binding.authenticationSpinner, state.authenticationFields.size > 1)

                    // User type visibility
                    setVisibleOrGone(binding.userTypeLabel, state.userTypeVisible)
                    // The label follows userTypeVisible alone, while the spinner also needs at
                    // least two user types.
                    setVisibleOrGone(binding.userTypeSpinner, state.userTypes.size > 1 && state.userTypeVisible)

                    // Field visibility
                    setVisibleOrGone(binding.idLabel, (state.idLabelKey.isNotEmpty() && state.showFieldErrors) || state.fieldsHidden)
                    // Visible when the key is set and showFieldErrors is true, or whenever
                    // fieldsHidden is true; for example, key "EMAIL" with showFieldErrors false
                    // and fieldsHidden false passes false.
                    setVisibleOrGone(binding.idEditText, (state.idLabelKey.isNotEmpty() && state.showFieldErrors) || state.fieldsHidden)
                    // Reads the error flow's current value; the error collector sets the same view
                    // from its own emission, so whichever flow emits last decides.
                    setVisibleOrGone(binding.idError, viewModel.errorState.value.idError && state.showFieldErrors)
                    setVisibleOrGone(binding.passwordLabel, (state.passwordLabelKey.isNotEmpty() && state.showFieldErrors) || state.fieldsHidden)
                    setVisibleOrGone(binding.passwordLayout, (state.passwordLabelKey.isNotEmpty() && state.showFieldErrors) || state.fieldsHidden)

                    // Terms and button
                    setVisibleOrGone(binding.termsCheckBox, state.termsVisible)
                    // CompoundButton only calls its listener when the checked value changes, so
                    // this reports back to the view model only when state differs from the box.
                    binding.termsCheckBox.isChecked = state.termsChecked
                    // Visible when login is enabled or when fieldsHidden is true.
                    setVisibleOrGone(binding.loginButton, state.loginEnabled || state.fieldsHidden)
                }
            }
        }
    }

    /**
     * Same rebuild as setAdapterItems, but with the USER_TYPE prompt at index 0.
     */
    private fun applyUserTypeItems(items: List<String>) {
        ensureUserTypeAdapter()
        val adapter = userTypeAdapter!!
        // Notifications are held off so that clear and addAll do not each refresh the spinner; the
        // single notifyDataSetChanged below refreshes it once and also switches notify-on-change
        // back on.
        adapter.setNotifyOnChange(false)
        adapter.clear()
        // Sized for the items plus one prompt: three items give a list of four.
        val withPrompt = ArrayList<String>(items.size + 1).apply {
            add(getString(R.string.USER_TYPE))
            addAll(items)
        }
        adapter.addAll(withPrompt)
        adapter.notifyDataSetChanged()
    }

    /**
     * Replaces all entries with the LOGIN_SELECT_PLATFORM prompt followed by the items, so [A, B]
     * becomes [prompt, A, B]; an empty list leaves only the prompt.
     */
    private fun setAdapterItems(adapter: ArrayAdapter<String>, items: List<String>) {
        adapter.setNotifyOnChange(false)
        adapter.clear()
        val withPrompt = ArrayList<String>(items.size + 1).apply {
            add(getString(R.string.LOGIN_SELECT_PLATFORM))
            addAll(items)
        }
        adapter.addAll(withPrompt)
        adapter.notifyDataSetChanged()
    }

    /**
     * Same lifecycle-bound collection as collectState; on restart the current error state is
     * handled again, which can show its dialogs again.
     */
    private fun collectErrorState() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.errorState.collect { errorState ->
                    // Only the first visible error of each emission is announced
                    var errorAnnounced = false

                    // A non-empty websiteUrl takes priority: only the website dialog is shown, and
                    // everything in the else branch, including the field error styling, is skipped
                    // for that emission.
                    val dialogInfo = errorState.dialogInfo
                    if (dialogInfo.websiteUrl.isNotEmpty()) {
                        showWebsiteDialog(dialogInfo.message, dialogInfo.websiteUrl, dialogInfo.buttonText)
                    } else {
                        // The informational message dialog and the error-type dialog below can
                        // both open from the same emission.
                        if (dialogInfo.message.isNotEmpty()) {
                            showAlertDialog(dialogInfo.message, getString(R.string.MENU_SETTINGS_INFO_LABEL)) {
                                // No action needed
                            }
                        }
                        // Only these four errors have dialogs; any other value leaves the field
                        // styling below as the only feedback.
                        when(errorState.error) {
                            LoginError.NO_SUPPORT -> {
                                showErrorDialog(getString(R.string.NO_ZENDESK_SUPPORT)) {
                                    // No action needed
                                }
                            }
                            LoginError.TOO_MANY_DEVICES -> {
                                showAlertDialog(getString(R.string.LOGIN_ERROR_MAX_DEVICES)) {
                                    // No action needed
                                }
                            }
                            LoginError.TOO_MANY_REQUEST -> {
                                showErrorDialog(getString(R.string.LOGIN_ERROR_MAX_REQUESTS)) {
                                    // No action needed
                                }
                            }
                            LoginError.NO_INTERNET_CONNECTION -> {
                                showErrorDialog(getString(R.string.ERROR_NO_INTERNET_DETECTED)) {
                                    // No action needed
                                }
                            }
                            else -> {
                                // No dialog for other errors
                            }
                        }



                        // Library errors are shown on the sub-library label and the login-options
                        // spinner, not on the library spinner.
                        setLabelError(binding.subLibraryLabel, errorState.libraryError)
                        binding.loginOptionsSpinner.background =  ResourcesCompat.getDrawable(resources,
                            if (errorState.libraryError) R.drawable.spinner_background_error else R.drawable.spinner_background,
                            context?.theme)
                        setVisibleOrGone(binding.loginOptionsError, errorState.libraryError)

                        // Checks run in a fixed order: library, authentication, user type, id,
                        // password, checkbox. Only the first error that is true is announced; if
                        // authentication and password both fail, only authenticationTypeError gets
                        // the focus event.
                        if (errorState.libraryError && !errorAnnounced) {
                            errorAnnounced = true
                            binding.loginOptionsError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }

                        setLabelError(binding.authenticationLabel, errorState.authenticationError)
                        // Each field swaps between its normal and error background on every
                        // emission, so clearing the flag restores the normal look.
                        binding.authenticationSpinner.background =  ResourcesCompat.getDrawable(resources,
                            if (errorState.authenticationError) R.drawable.spinner_background_error else R.drawable.spinner_background,
                            context?.theme)
                        setVisibleOrGone(binding.authenticationTypeError, errorState.authenticationError)
                        if (errorState.authenticationError && !errorAnnounced) {
                            errorAnnounced = true
                            binding.authenticationTypeError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }

                        setLabelError(binding.userTypeLabel, errorState.userTypeError)
                        // The condition is written inverted compared with the other fields, but it
                        // picks the same backgrounds: the error drawable when userTypeError is
                        // true.
                        binding.userTypeSpinner.background = ResourcesCompat.getDrawable(resources,
                            if (!errorState.userTypeError) R.drawable.spinner_background else R.drawable.spinner_background_error,
                            context?.theme)
                        setVisibleOrGone(binding.userTypeTypeError, errorState.userTypeError)
                        if (errorState.userTypeError && !errorAnnounced) {
                            errorAnnounced = true
                            binding.userTypeTypeError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }

                        setLabelError(binding.idLabel, errorState.idError)
                        binding.idEditText.background =  ResourcesCompat.getDrawable(resources,
                            if (errorState.idError) R.drawable.background_edit_text_error else R.drawable.background_edit_text,
                            context?.theme)
                        // The id error text needs both idError and showFieldErrors, read from the
                        // current state, and is announced only under the same condition.
                        setVisibleOrGone(binding.idError, errorState.idError && viewModel.state.value.showFieldErrors)
                        if (errorState.idError && viewModel.state.value.showFieldErrors && !errorAnnounced) {
                            errorAnnounced = true
                            binding.idError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }

                        setLabelError(binding.passwordLabel, errorState.passwordError)
                        // Same inverted form as the user-type field: the error background appears
                        // when passwordError is true.
                        binding.passwordEditText.background = ResourcesCompat.getDrawable(resources,
                            if (!errorState.passwordError) R.drawable.background_edit_text else R.drawable.background_edit_text_error,
                            context?.theme)
                        setVisibleOrGone(binding.passwordError, errorState.passwordError)
                        if (errorState.passwordError && !errorAnnounced) {
                            errorAnnounced = true
                            binding.passwordError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }
                        // The checkbox error has no label or background change, only the error
                        // view and its announcement.
                        setVisibleOrGone(binding.checkboxError, errorState.checkboxError)

                        if (errorState.checkboxError && !errorAnnounced) {
                            errorAnnounced = true
                            binding.checkboxError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }
                    }
                }
            }
        }
    }

     /**
      * Both dismiss paths tell the view model first through onErrorDialogClosed and then run the
      * caller's onClose; every caller here passes an empty lambda.
      */
     private fun showErrorDialog(message: String, onClose: ()->Unit){
         showDialog(requireContext(), true, getString(R.string.ALERT_TITLE_ERROR), message, onDismiss = {
             viewModel.onErrorDialogClosed()
             onClose()
         })
    }


    /**
     * With no title given, the generic attention title is used; the info-dialog call above passes
     * its own title.
     */
    private fun showAlertDialog(message: String, title: String? = null, onClose: ()->Unit){
        showDialog(
            requireContext(),
            cancelable = true,
            title = title ?: getString(R.string.ALERT_TITLE_ATTENTION),
            message = message,
            onDismiss = {
                viewModel.onErrorDialogClosed()
                onClose()
            }
        )
    }

    /**
     * This dialog calls onErrorDialogClosed when dismissed. Its positive button opens the URL with
     * ACTION_VIEW, and an empty buttonText falls back to the generic go-to-website label.
     */
    private fun showWebsiteDialog(message: String, url: String, buttonText: String){
        // The positive action opens the URL; both this action and Cancel end in the shared
        // onDismiss path.
        showDialog(requireContext(), true, getString(R.string.MENU_SETTINGS_INFO_LABEL), message,
            buttonText.ifEmpty { getString(R.string.REUSABLE_KEY_GO_TO_WEBSITE) },
            getString(R.string.REUSABLE_KEY_CANCEL), {
                // Uri.parse does not check the string, so whether anything opens depends on an
                // activity existing to handle the parsed URI.
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                requireActivity().startActivity(browserIntent)
            }, onDismiss = {
                viewModel.onErrorDialogClosed()
            })
    }

}
