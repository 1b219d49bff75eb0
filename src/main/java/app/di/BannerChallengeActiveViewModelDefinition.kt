/*
 * Builds a BannerChallengeActiveViewModel with no arguments, ignoring both the Koin scope and the
 * parameters holder.
 */
package app.di

import velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val BannerChallengeActiveViewModelDefinition: Scope.(ParametersHolder) -> BannerChallengeActiveViewModel = {
    BannerChallengeActiveViewModel()
}
