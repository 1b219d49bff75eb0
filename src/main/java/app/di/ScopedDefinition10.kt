package app.di

import org.koin.core.definition.Definition
import repositories.NotificationsRepository
import usecases.GetNotificationsRange

/**
 * Builds GetNotificationsRange exactly as FactoryDefinition04 does, from NotificationsRepository.
 */
internal val ScopedDefinition10: Definition<GetNotificationsRange> = { GetNotificationsRange(get<NotificationsRepository>()) }
