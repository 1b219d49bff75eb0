/*
 * Builds a LanguageViewModel from six collaborators resolved from the Koin scope: appConfig,
 * postPatronsConfigLocale, setFlag, setLocale, languageStore and analytics. No call-time
 * parameters are used.
 */
package app.di

import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LanguageViewModelDefinition {
    val instance: (Scope, ParametersHolder) -> LanguageViewModel = { s, _ ->
        LanguageViewModel(
            appConfig = s.get(),
            postPatronsConfigLocale = s.get(),
            setFlag = s.get(),
            setLocale = s.get(),
            languageStore = s.get(),
            analytics = s.get(),
        )
    }
}
