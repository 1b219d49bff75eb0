package app.di

import org.koin.core.definition.Definition
import app.config2.NotificationRepository as NotificationsRepository
import usecases.GetNotificationsRange

/**
 * Builds GetNotificationsRange exactly as ScopedDefinition10 does, from NotificationsRepository.
 */
internal val FactoryDefinition04: Definition<GetNotificationsRange> = { GetNotificationsRange(get<NotificationsRepository>()) }
