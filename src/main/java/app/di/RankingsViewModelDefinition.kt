/*
 * Builds RankingsViewModel for Koin; each of the two get() calls resolves its argument by inferred
 * type.
 */
package app.di

import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RankingsViewModelDefinition: Scope.(ParametersHolder) -> RankingsViewModel = {
    RankingsViewModel(
        get(),
        get(),
    )
}
