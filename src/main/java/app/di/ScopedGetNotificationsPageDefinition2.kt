/*
 * Koin definition that builds GetNotificationsPage over the DataRepository from package
 * repositories.
 */
package app.di

import org.koin.core.definition.Definition
import repositories.DataRepository
import usecases.GetNotificationsPage

internal val ScopedGetNotificationsPageDefinition2: Definition<GetNotificationsPage> = { GetNotificationsPage(get<DataRepository>()) }
