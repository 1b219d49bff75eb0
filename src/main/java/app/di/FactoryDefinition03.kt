package app.di

import org.koin.core.definition.Definition
import repositories.SettingsRepository
import settings.GetUserSettings

/**
 * Each run builds GetUserSettings over the container's SettingsRepository instance.
 */
internal val FactoryDefinition03: Definition<GetUserSettings> = { GetUserSettings(get<SettingsRepository>()) }
