package app.di

import org.koin.core.definition.Definition
import app.config2.NotificationRepository as NotificationsRepository
import usecases.GetNotificationsByIds

/**
 * Each run builds GetNotificationsByIds over the registered NotificationsRepository.
 */
internal val FactoryDefinition06: Definition<GetNotificationsByIds> = { GetNotificationsByIds(get<NotificationsRepository>()) }
