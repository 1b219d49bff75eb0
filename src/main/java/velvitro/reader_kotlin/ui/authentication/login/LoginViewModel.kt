package velvitro.reader_kotlin.ui.authentication.login

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.Configuration2
import app.config.LoginOptions
import app.config.SolutionType
import app.model.RootStatus
import auth.AuthenticationUseCase
import auth.ConfigUseCase
import auth.CredentialsUseCase
import auth.LoginStatusUseCase
import auth.OAuthUseCase
import auth.ProfileUseCase
import auth.SessionUseCase
import auth.TokenUseCase
import auth.UserInfoUseCase
import event.SingleEvent
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ralvorio.ConnectionFlag
import usecases.GetDeviceRootedStatus
import velvitro.reader.data.exceptions.TooManyRequestException
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.utils.network.exceptions.ResponseException

/**
 * The login: the library (chosen by the patron, or by itself when the app serves only one), its
 * login option, the id type and user type where the option asks for them, user id, password and
 * the terms where the library has them. Lists carry no prompt row: the spinners' positions are
 * one higher than the indexes here.
 */
class LoginViewModel(
    private val configUseCase: ConfigUseCase,
    private val authenticationUseCase: AuthenticationUseCase,
    private val tokenUseCase: TokenUseCase,
    private val sessionUseCase: SessionUseCase,
    private val credentialsUseCase: CredentialsUseCase,
    private val oAuthUseCase: OAuthUseCase,
    private val userInfoUseCase: UserInfoUseCase,
    private val config: LoginConfig,
    val analytics: Analytics,
    private val connectionFlag: ConnectionFlag,
    private val deviceId: String?,
    private val profileUseCase: ProfileUseCase,
    private val loginStatusUseCase: LoginStatusUseCase,
    private val getDeviceRootedStatus: GetDeviceRootedStatus,
) : ViewModel() {

    data class LoginState(
        val libraries: List<ClientLibrary> = emptyList(),
        val selectedLibrary: String = "",
        val searchLibraryVisible: Boolean = false,
        val librarySpinnerVisible: Boolean = false,
        val loginOptions: List<LoginOptions> = emptyList(),
        val selectedLoginOption: String = "",
        val searchLoginOptionsVisible: Boolean = false,
        val loginOptionsSpinnerVisible: Boolean = false,
        val authenticationFields: List<String> = emptyList(),
        val idLabelKey: String = "",
        val passwordLabelKey: String = "",
        val userTypeVisible: Boolean = false,
        val userTypes: List<String> = emptyList(),
        val termsVisible: Boolean = false,
        val termsChecked: Boolean = false,
        /** The form's fields show (and their errors with them) once the library is known. */
        val showFieldErrors: Boolean = false,
        /** The library choice is hidden and the fields show without it. */
        val fieldsHidden: Boolean = false,
        val loginEnabled: Boolean = false,
        val isLoading: Boolean = false,
        val isLoggingIn: Boolean = false,
        /** An HTML message shown in a modal (the library's support message). */
        val modalMessage: String = "",
        val showForgotPassword: Boolean = false,
        val showSignUp: Boolean = false,
        val showGuestAccess: Boolean = false,
        val showDelimiter: Boolean = false,
        val showSupport: Boolean = false,
        val showAccessibility: Boolean = false,
        val isSchool: Boolean = false,
    ) {
        val loading: Boolean get() = isLoading || isLoggingIn
    }

    data class ErrorMessage(val message: String)

    data class DialogInfo(val message: String = "", val websiteUrl: String = "", val buttonText: String = "")

    data class ErrorState(
        val error: LoginError = LoginError.NONE,
        val errorMessage: ErrorMessage? = null,
        val dialogInfo: DialogInfo = DialogInfo(),
        val libraryError: Boolean = false,
        val authenticationError: Boolean = false,
        val userTypeError: Boolean = false,
        val idError: Boolean = false,
        val passwordError: Boolean = false,
        val checkboxError: Boolean = false,
    )

    data class NavigationState(val screen: LoginScreen = LoginScreen.NONE, val currentPassword: String = "")

    internal val _state = MutableStateFlow(LoginState())
    val state: StateFlow<LoginState> = _state

    internal val _errorState = MutableStateFlow(ErrorState())
    val errorState: StateFlow<ErrorState> = _errorState

    internal val _navigationState = MutableStateFlow(NavigationState())

    /** Where the host goes next; it reports with onNavigationDone once it went. */
    val navigationState: StateFlow<NavigationState> = _navigationState

    internal val _rootStatusEvent = MutableLiveData<SingleEvent<RootStatus>>()
    val rootStatusEvent: LiveData<SingleEvent<RootStatus>> = _rootStatusEvent

    val idText = MutableStateFlow("")
    val passwordText = MutableStateFlow("")

    /** Set by the form's view; it words the errors. */
    var errorHelper: ErrorHelper? = null

    internal var _selectedLibrary = ClientLibrary()
    internal lateinit var _configuration: Configuration2
    internal var _externalLoginUrl = ""

    val loginConfiguration: LoginConfig get() = config
    val getClientAuthorizationToken: TokenUseCase get() = tokenUseCase
    val getLibraryConfigurationUseCase: ConfigUseCase get() = configUseCase
    val getExternalLoginUrlUseCase: OAuthUseCase get() = oAuthUseCase

    /** The library's accessibility statement. */
    val accessibilityUrl: String get() = config.accessibilityUrl

    private var configuredLibrary: ClientLibrary? = null
    private var selectedLoginOption: LoginOptions? = null
    private var selectedAuthenticationField: Int? = null
    private var selectedUserType: Int? = null
    private var started = false

    init {
        viewModelScope.launch {
            getDeviceRootedStatus()
                .catch { RootStatusErrorHandler().invoke(this, it) }
                .collect(RootStatusCollector(this@LoginViewModel))
        }
    }

    /** Loads, once, the libraries that list the app (appId); with one library it is chosen. */
    fun start(appId: String) {
        if (started) return
        started = true
        viewModelScope.launch {
            loading {
                configUseCase.getLibraries(appId)
                    .catch { LibrariesErrorHandler().invoke(this, it) }
                    .collect(LibrariesCollector(this@LoginViewModel))
            }
        }
    }

    fun handleLibraries(state: LoginState, libraries: List<ClientLibrary>): LoginState =
        state.copy(
            libraries = libraries,
            searchLibraryVisible = libraries.size > 1,
            selectedLibrary = _selectedLibrary.name,
        )

    /**
     * The chosen library's configuration: its login options (one is chosen by itself), the terms
     * checkbox where the library has terms, and the links the login screen offers.
     */
    fun handleConfiguration(configuration: Configuration2, library: ClientLibrary) {
        _configuration = configuration
        _selectedLibrary = library
        configuredLibrary = library
        selectedLoginOption = null
        val options = configuration.loginOptions
        val guestAccess = configuration.showInviteGuestAccount && configuration.inviteGuestAccountActive
        _state.update {
            it.copy(
                selectedLibrary = library.name,
                loginOptions = options,
                selectedLoginOption = "",
                searchLoginOptionsVisible = options.size > 1 && configuration.consortium,
                loginOptionsSpinnerVisible = options.size > 1 && !configuration.consortium,
                termsVisible = !config.hiddenCheckboxTermsAndConditions && configuration.termsUrlApps.isNotEmpty(),
                termsChecked = false,
                showFieldErrors = true,
                loginEnabled = true,
                showForgotPassword = configuration.showForgotPassword,
                showSignUp = configuration.allowSignUp,
                showGuestAccess = guestAccess,
                showDelimiter = guestAccess,
                showSupport = configuration.showZendesk || configuration.supportMessage.isNotEmpty(),
                showAccessibility = configuration.showAccessibility,
                isSchool = configuration.solutionType == SolutionType.SCHOOL.name,
            )
        }
        _errorState.value = ErrorState()
        applyFields(options.singleOrNull()?.fields)
        if (options.size == 1) selectLoginOption(0)
    }

    fun onLibrariesClick() {
        _navigationState.value = NavigationState(LoginScreen.LIBRARIES)
    }

    fun onLoginOptionsClick() {
        _navigationState.value = NavigationState(LoginScreen.LOGIN_OPTIONS)
    }

    /** The library at index of the list; its server then answers, and its configuration loads. */
    fun selectLibrary(index: Int) {
        val library = _state.value.libraries.getOrNull(index) ?: return
        if (library == configuredLibrary) return
        _selectedLibrary = library
        _state.update { it.copy(selectedLibrary = library.name, loginOptions = emptyList(), selectedLoginOption = "") }
        viewModelScope.launch {
            sessionUseCase.selectLibrary(library).collect()
            ExternalLoginUrlFetcher(this@LoginViewModel).invoke()
            loading {
                LibraryConfigurationFetcher(this@LoginViewModel).invoke()
                    .catch { ConfigurationErrorHandler().invoke(this, it) }
                    .collect(LibraryConfigCollector(this@LoginViewModel))
            }
        }
    }

    fun selectLoginOption(index: Int) {
        val option = _state.value.loginOptions.getOrNull(index) ?: return
        selectedLoginOption = option
        applyFields(option.fields)
        _state.update { it.copy(selectedLoginOption = option.name) }
        _errorState.update { it.copy(libraryError = false) }
    }

    /** Spinner position: 0 is the prompt row. */
    fun setLibrarySelected(position: Int) {
        if (position > 0) selectLibrary(position - 1)
    }

    fun setLoginOptionsSelected(position: Int) {
        if (position > 0) selectLoginOption(position - 1)
    }

    /** The id type the patron types (a library card, a user name ...) labels the id field. */
    fun setAuthenticationFieldSelected(position: Int) {
        val fields = _state.value.authenticationFields
        if (fields.size <= 1) return
        selectedAuthenticationField = (position - 1).takeIf { it in fields.indices }
        selectedAuthenticationField?.let { index ->
            _state.update { it.copy(idLabelKey = fields[index]) }
            _errorState.update { it.copy(authenticationError = false) }
        }
    }

    fun setUserTypeSelected(position: Int) {
        selectedUserType = (position - 1).takeIf { it in _state.value.userTypes.indices }
        if (selectedUserType != null) _errorState.update { it.copy(userTypeError = false) }
    }

    fun setUserTypeEntries(entries: List<String>) {
        _state.update { it.copy(userTypes = entries) }
    }

    fun onTermsCheckBoxChanged(checked: Boolean) {
        _state.update { it.copy(termsChecked = checked) }
        if (checked) _errorState.update { it.copy(checkboxError = false) }
    }

    /**
     * Checks the form, then logs in: the credentials are stored, the login opens the session, the
     * app's token (which the login clears) is fetched again, the patron and the configuration
     * after login are read, and LoginResultCollector goes on to the main screen or to the
     * password change. A library with single sign-on logs in on its sign-on page instead.
     */
    fun login() {
        if (_externalLoginUrl.isNotEmpty()) {
            _navigationState.value = NavigationState(LoginScreen.EXTERNAL_LOGIN)
            return
        }
        val state = _state.value
        val errors = ErrorState(
            libraryError = _selectedLibrary.url.isEmpty() || _selectedLibrary != configuredLibrary ||
                (state.loginOptions.size > 1 && selectedLoginOption == null),
            authenticationError = state.authenticationFields.size > 1 && selectedAuthenticationField == null,
            userTypeError = state.userTypeVisible && selectedUserType == null,
            idError = idText.value.isBlank(),
            passwordError = passwordText.value.isEmpty(),
            checkboxError = state.termsVisible && !state.termsChecked,
        )
        _errorState.value = errors
        if (errors.libraryError || errors.authenticationError || errors.userTypeError || errors.idError ||
            errors.passwordError || errors.checkboxError || state.isLoggingIn
        ) return
        _state.update { it.copy(isLoggingIn = true) }
        credentialsUseCase(
            idText.value.trim(),
            passwordText.value,
            selectedLoginOption?.library ?: _selectedLibrary.libraryId,
            selectedUserType,
        )
        viewModelScope.launch {
            authenticated()
                .catch { LoginErrorHandler(this@LoginViewModel).invoke(this, it) }
                .collect(LoginResultCollector(this@LoginViewModel))
        }
    }

    /**
     * The sign-on page's answer (its redirect's parameters) logs in as the library's external
     * login, which the stored library's single sign-on makes the login use.
     */
    fun onExternalLogin(answer: Map<String, String>) {
        credentialsUseCase.external(answer)
        _state.update { it.copy(isLoggingIn = true) }
        viewModelScope.launch {
            authenticated()
                .catch { ExternalLoginErrorHandler(this@LoginViewModel).invoke(this, it) }
                .collect(ExternalLoginCollector(this@LoginViewModel))
        }
    }

    /** Logs in, fetches the app's token again and reads the patron and the configuration after login. */
    private fun authenticated() =
        authenticationUseCase()
            .map { AuthorizationTokenFetcher(this@LoginViewModel).invoke().collect() }
            .map { profileUseCase().first() }
            .onEach { userInfo ->
                userInfoUseCase(userInfo)
                loginStatusUseCase(true)
                _configuration = configUseCase.afterLogin().catch { emit(_configuration) }.first()
            }

    /**
     * The errors the login form tells apart: too many requests (429), too many devices (403, which
     * also opens the patron's devices, to deactivate one), no
     * connection (a failure to reach the server without a network); any other error is worded
     * by ErrorHelper (the library system's KRS codes, wrong credentials) and shown in a dialog.
     */
    suspend fun handleLoginError(error: Throwable) {
        _state.update { it.copy(isLoggingIn = false) }
        val loginError = when {
            error is TooManyRequestException -> LoginError.TOO_MANY_REQUEST
            error is ResponseException && error.statusCode == 403 -> LoginError.TOO_MANY_DEVICES
            error !is ResponseException && error is IOException && !connectionFlag.isFlagSet() ->
                LoginError.NO_INTERNET_CONNECTION
            else -> LoginError.NONE
        }
        if (loginError != LoginError.NONE) {
            _errorState.update { it.copy(error = loginError) }
            if (loginError == LoginError.TOO_MANY_DEVICES) _navigationState.value = NavigationState(LoginScreen.DEACTIVATE_DEVICE)
            return
        }
        ErrorStateUpdater(this).update(errorHelper?.describe(error) ?: error)
        _errorState.update { it.copy(dialogInfo = DialogInfo(message = it.errorMessage?.message.orEmpty())) }
    }

    fun onErrorDialogClosed() {
        _errorState.update { it.copy(error = LoginError.NONE, errorMessage = null, dialogInfo = DialogInfo()) }
    }

    /** The library's support: its chat, else its support message, else none. */
    fun onSupportClick() {
        if (!::_configuration.isInitialized) return
        when {
            _configuration.showZendesk -> _navigationState.value = NavigationState(LoginScreen.SUPPORT_ZENDEKS)
            _configuration.supportMessage.isNotEmpty() ->
                _state.update { it.copy(modalMessage = _configuration.supportMessage) }
            else -> _errorState.update { it.copy(error = LoginError.NO_SUPPORT) }
        }
    }

    fun onModalSupportClosed() {
        _state.update { it.copy(modalMessage = "") }
    }

    fun onForgotPasswordClick() {
        _navigationState.value = NavigationState(LoginScreen.FORGOT_PASSWORD)
    }

    fun onSignUpClick() {
        _navigationState.value = NavigationState(LoginScreen.SIGN_UP)
    }

    fun onGuestAccessClicked() {
        _navigationState.value = NavigationState(LoginScreen.GUEST_LOGIN)
    }

    /**
     * The guests' login hides the library choice (the library is the one chosen); the hidden
     * login keeps it.
     */
    fun onGuestLogin(hiddenLogin: Boolean) {
        _state.update { it.copy(fieldsHidden = !hiddenLogin) }
    }

    fun onGuestLoginClosed() {
        _state.update { it.copy(fieldsHidden = false) }
    }

    fun onAboutClick() {
        _navigationState.value = NavigationState(LoginScreen.ABOUT)
    }

    fun onAccessibilityClick() {
        _navigationState.value = NavigationState(LoginScreen.ACCESSIBILITY)
    }

    fun onAccessibilityCertificateClick() {
        _navigationState.value = NavigationState(LoginScreen.ACCESSIBILITY_CERTIFICATE)
    }

    fun onNavigationDone() {
        _navigationState.value = NavigationState()
    }

    /**
     * The form fields a login option asks for: its id types (USER_ID when it names none), the
     * password's label (PASSWORD or PIN) and whether it asks for a user type. With one id type
     * that one is chosen.
     */
    private fun applyFields(fields: List<String>?) {
        val keys = fields.orEmpty()
        val idKeys = keys.filter { it !in PASSWORD_KEYS && it != USER_TYPE_KEY }.ifEmpty { listOf(DEFAULT_ID_KEY) }
        selectedAuthenticationField = if (idKeys.size == 1) 0 else null
        val userTypeVisible = USER_TYPE_KEY in keys
        if (!userTypeVisible) selectedUserType = null
        _state.update {
            it.copy(
                authenticationFields = idKeys,
                idLabelKey = idKeys.first(),
                passwordLabelKey = keys.firstOrNull { key -> key in PASSWORD_KEYS } ?: DEFAULT_PASSWORD_KEY,
                userTypeVisible = userTypeVisible,
            )
        }
    }

    /** Runs work with isLoading set, through LoadingStateCollector. */
    private suspend fun loading(work: suspend () -> Unit) {
        flow {
            emit(true)
            work()
            emit(false)
        }.catch { LoadingErrorHandler().invoke(this, it) }
            .collect(LoadingStateCollector(this))
    }

    private companion object {
        val PASSWORD_KEYS = setOf("PASSWORD", "PIN")
        const val USER_TYPE_KEY = "USER_TYPE"
        const val DEFAULT_ID_KEY = "USER_ID"
        const val DEFAULT_PASSWORD_KEY = "PASSWORD"
    }
}
