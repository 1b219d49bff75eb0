/*
 * Creates an EventsRepository whose one dependency is looked up in the Koin scope.
 */
package app.di

import events.EventsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val FactoryEventsRepositoryDefinition: Scope.(ParametersHolder) -> EventsRepository = {
    EventsRepository(get())
}
