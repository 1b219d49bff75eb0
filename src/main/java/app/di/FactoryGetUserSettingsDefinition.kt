/*
 * Builds GetUserSettings from repositories.SettingsRepository, not from the app.config2 type of
 * the same name.
 */
package app.di

import org.koin.core.definition.Definition
import repositories.SettingsRepository
import settings.GetUserSettings

internal val FactoryGetUserSettingsDefinition: Definition<GetUserSettings> = { GetUserSettings(get<SettingsRepository>()) }
