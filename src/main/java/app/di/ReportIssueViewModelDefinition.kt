/*
 * Yields a ReportIssueViewModel whose three constructor arguments are each resolved from the Koin
 * scope by type.
 */
package app.di

import velvitro.reader_kotlin.ui.recordcard.viewmodels.ReportIssueViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ReportIssueViewModelDefinition: Scope.(ParametersHolder) -> ReportIssueViewModel = {
    ReportIssueViewModel(
        get(),
        get(),
        get(),
    )
}
