/*
 * Builds a LoginViewModel for Koin by mixing scope-resolved services with values read straight
 * from Android. It assembles a LoginConfig from string and boolean resources, creates a new
 * ConnectionFlag, and reads the device's ANDROID_ID. The parameters holder is never read, and each
 * invocation repeats the resource and settings lookups.
 */
package app.di

import analytics.Analytics
import android.provider.Settings
import authentication.ClientConfigUseCase
import authentication.ErrorMapper
import authentication.LoginFormValidator
import authentication.LoginTracker
import authentication.LoginValidator
import authentication.PasswordValidator
import authentication.SessionManager
import authentication.TokenManager
import authentication.UsernameValidator
import es.velvitro.secdigilib.R
import velvitro.reader_kotlin.ui.authentication.login.LoginConfig
import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetDeviceRootedStatus
import ralvorio.ConnectionFlag

internal object LoginViewModelDefinition2 : Function2<Scope, ParametersHolder, LoginViewModel> {
	override fun invoke(scope: Scope, params: ParametersHolder): LoginViewModel {
		return LoginViewModel(scope.get<UsernameValidator>()
, scope.get<LoginFormValidator>()
, scope.get<TokenManager>()
, scope.get<PasswordValidator>()
, scope.get<LoginValidator>()
, scope.get<ErrorMapper>()
, scope.get<ClientConfigUseCase>()
, LoginConfig(scope.androidApplication().baseContext.getString(R.string.callback),
		scope.androidApplication().baseContext.getString(R.string.oauth_redirect_uri),
		scope.androidApplication().baseContext.getString(R.string.accessibilityURL),
		scope.androidApplication().baseContext.getString(R.string.customClientId),
		scope.androidApplication().resources.getBoolean(R.bool.customRedirectRegister),
		scope.androidApplication().resources.getBoolean(R.bool.hiddenCheckboxTermsAndConditions),
		"es.example.library".contains("exampletest"),)
, scope.get<Analytics>()
, ConnectionFlag()
, Settings.Secure.getString(scope.androidContext().contentResolver, Settings.Secure.ANDROID_ID)
, scope.get<LoginTracker>()
, scope.get<SessionManager>()
, scope.get<GetDeviceRootedStatus>()
		)
	}
}
