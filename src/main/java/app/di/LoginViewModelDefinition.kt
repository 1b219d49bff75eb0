/*
 * Koin definition that builds a LoginViewModel from eleven dependencies resolved from the
 * container, plus values read from the Android app itself. Strings and booleans from the app's
 * resources fill a LoginConfig, Settings.Secure ANDROID_ID supplies the device id, and each run
 * creates a new ConnectionFlag. Any get call throws at resolution if its type is not registered in
 * the same Koin context.
 */
package app.di

import analytics.Analytics
import android.provider.Settings
import auth.AuthenticationUseCase
import auth.ConfigUseCase
import auth.CredentialsUseCase
import auth.LoginStatusUseCase
import auth.OAuthUseCase
import auth.ProfileUseCase
import auth.SessionUseCase
import auth.TokenUseCase
import auth.UserInfoUseCase
import es.velvitro.secdigilib.R
import velvitro.reader_kotlin.ui.authentication.login.LoginConfig
import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition
import usecases.GetDeviceRootedStatus
import ralvorio.ConnectionFlag

/**
 * The lambda runs with the Koin Scope as its receiver, so androidApplication() and
 * androidContext() only work if the Android context was given to Koin at startup; otherwise they
 * throw. The resource values are read again on every run, so each new LoginViewModel gets the
 * values for the current resource configuration.
 */
internal val LoginViewModelDefinition: Definition<LoginViewModel> = {
    LoginViewModel(
        configUseCase = get<ConfigUseCase>(),
        authenticationUseCase = get<AuthenticationUseCase>(),
        tokenUseCase = get<TokenUseCase>(),
        sessionUseCase = get<SessionUseCase>(),
        credentialsUseCase = get<CredentialsUseCase>(),
        oAuthUseCase = get<OAuthUseCase>(),
        userInfoUseCase = get<UserInfoUseCase>(),
        config = LoginConfig(
            callback = androidApplication().baseContext.getString(R.string.callback),
            oauthRedirectUri = androidApplication().baseContext.getString(R.string.oauth_redirect_uri),
            accessibilityUrl = androidApplication().baseContext.getString(R.string.accessibilityURL),
            customClientId = androidApplication().baseContext.getString(R.string.customClientId),
            customRedirectRegister = androidApplication().resources.getBoolean(R.bool.customRedirectRegister),
            hiddenCheckboxTermsAndConditions = androidApplication().resources.getBoolean(R.bool.hiddenCheckboxTermsAndConditions),
            // Test builds are recognised by their application id
            isTestBuild = "com.example.library".contains("exampletest")
        ),
        analytics = get<Analytics>(),
        connectionFlag = ConnectionFlag(),
        deviceId =
        Settings.Secure.getString(
            androidContext().contentResolver, Settings.Secure.ANDROID_ID
        ),
        profileUseCase = get<ProfileUseCase>(),
        loginStatusUseCase = get<LoginStatusUseCase>(),
        getDeviceRootedStatus = get<GetDeviceRootedStatus>()
    )
}
