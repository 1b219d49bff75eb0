/*
 * Builds a UserGroupsViewModel whose only constructor dependency, appConfig, is resolved from the
 * Koin scope; parameters are unused.
 */
package app.di

import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserGroupsViewModelDefinition {
    val instance: (Scope, ParametersHolder) -> UserGroupsViewModel = { s, _ ->
        UserGroupsViewModel(
            appConfig = s.get(),
        )
    }
}
