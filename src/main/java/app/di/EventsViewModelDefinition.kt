/*
 * Builds an EventsViewModel by pulling all eleven collaborators from the Koin scope by type,
 * ignoring call-time parameters. They include use cases, a repository, a date formatter and a
 * resource provider, and a missing registration for any one of them stops the view model from
 * being created.
 */
package app.di

import velvitro.reader_kotlin.ui.events.EventsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventsViewModelDefinition {
    val instance: (Scope, ParametersHolder) -> EventsViewModel = { s, _ ->
        EventsViewModel(
            eventsListUseCase = s.get(),
            eventsFilterUseCase = s.get(),
            eventsCacheUseCase = s.get(),
            dateFormatter = s.get(),
            eventsRepository = s.get(),
            eventsDetailUseCase = s.get(),
            getPatronInfo = s.get(),
            readingStatsUseCase = s.get(),
            pagedItemsUseCase = s.get(),
            readingProgressUseCase = s.get(),
            resourceProvider = s.get(),
        )
    }
}
