/*
 * Builds a RecommendViewModel from eight dependencies resolved in the Koin scope; only the last,
 * Analytics, is requested by explicit type, the others by inference.
 */
package app.di

import analytics.Analytics
import velvitro.reader_kotlin.ui.recommend.viewmodels.RecommendViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal fun Scope.RecommendViewModelDefinition(params: ParametersHolder): RecommendViewModel =
    RecommendViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get<Analytics>()
    )
