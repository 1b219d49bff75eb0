/*
 * Builds a RecordRssDetailViewModel for Koin from two dependencies resolved out of the scope.
 */
package app.di

import velvitro.reader_kotlin.ui.records.viewModel.RecordRssDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecordRssDetailViewModelDefinition : Function2<Scope, ParametersHolder, RecordRssDetailViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecordRssDetailViewModel {
        // Each get() resolves the type of the constructor parameter at that position, and a
        // missing definition makes Koin throw.
        return RecordRssDetailViewModel(scope.get(), scope.get())
    }
}
