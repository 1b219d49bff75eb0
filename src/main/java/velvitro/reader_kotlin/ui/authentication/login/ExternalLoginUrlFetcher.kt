/*
 * Fetches the external login URL for the selected library and stores it on the view model through
 * ExternalUrlCollector.
 */
package velvitro.reader_kotlin.ui.authentication.login

import kotlinx.coroutines.flow.catch

class ExternalLoginUrlFetcher(
    private val model: LoginViewModel,
) {
    suspend operator fun invoke() {
        // The URL fetch runs only for libraries with an SSO setting; otherwise the else branch
        // overwrites any URL stored for an earlier library.
        if (model._selectedLibrary.sso != null) {
            // An empty configured WAYF template falls back to the default. Errors go to a handler
            // that emits nothing, so the stored URL then keeps its earlier value.
            model.getExternalLoginUrlUseCase.invoke(
                library = model._selectedLibrary,
                wayfTemplate = model.loginConfiguration.wayfTemplate.ifEmpty { model.loginConfiguration.defaultWayfTemplate },
            ).catch { ExternalUrlErrorHandler().invoke(this, it) }
                .collect(ExternalUrlCollector(model))
        } else {
            model._externalLoginUrl = ""
        }
    }
}
