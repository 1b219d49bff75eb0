/*
 * Builds a ChallengesMainViewModel by resolving each of its four constructor arguments from the
 * Koin scope, matched by the inferred parameter types.
 */
package app.di

import velvitro.reader_kotlin.ui.challenges.viewmodels.ChallengesMainViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun Scope.ChallengesMainViewModelDefinition2(params: ParametersHolder): ChallengesMainViewModel =
    ChallengesMainViewModel(
        get(),
        get(),
        get(),
        get()
    )
