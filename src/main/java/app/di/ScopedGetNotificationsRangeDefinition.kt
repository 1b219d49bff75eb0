package app.di

import org.koin.core.definition.Definition
import app.config2.NotificationRepository as NotificationsRepository
import usecases.GetNotificationsRange

/**
 * Builds GetNotificationsRange exactly as FactoryGetNotificationsRangeDefinition does, from NotificationsRepository.
 */
internal val ScopedGetNotificationsRangeDefinition: Definition<GetNotificationsRange> = { GetNotificationsRange(get<NotificationsRepository>()) }
