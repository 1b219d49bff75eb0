package app.di

import org.koin.core.definition.Definition
import app.config2.NotificationRepository as NotificationsRepository
import usecases.GetNotificationsRange

/**
 * Builds GetNotificationsRange exactly as FactoryDefinition04 does, from NotificationsRepository.
 */
internal val ScopedDefinition10: Definition<GetNotificationsRange> = { GetNotificationsRange(get<NotificationsRepository>()) }
