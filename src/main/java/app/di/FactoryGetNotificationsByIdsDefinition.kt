/*
 * A definition that resolves NotificationRepository, imported as NotificationsRepository, from its
 * Scope receiver and builds GetNotificationsByIds.
 */
package app.di

import org.koin.core.definition.Definition
import app.config2.NotificationRepository as NotificationsRepository
import usecases.GetNotificationsByIds

internal val FactoryGetNotificationsByIdsDefinition: Definition<GetNotificationsByIds> = { GetNotificationsByIds(get<NotificationsRepository>()) }
