package app.di

import velvitro.reader_kotlin.ui.events.EventsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Types are inferred, so reordering constructor parameters needs no edit to these eleven calls.
 */
val EventsViewModelDefinition2: Scope.(ParametersHolder) -> EventsViewModel = {
    EventsViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
        get(),
    )
}
