package app.di

import org.koin.core.definition.Definition
import repositories.DataRepository
import usecases.GetNotificationsPage

/**
 * GetNotificationsPage reads from DataRepository, not from NotificationsRepository.
 */
internal val ScopedDefinition18: Definition<GetNotificationsPage> = { GetNotificationsPage(get<DataRepository>()) }
