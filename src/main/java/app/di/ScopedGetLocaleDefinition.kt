package app.di

import org.koin.core.definition.Definition
import app.config2.VelvitroRepository
import usecases.GetLocale

/**
 * GetLocale is built over VelvitroRepository, not over the settings repository.
 */
internal val ScopedGetLocaleDefinition: Definition<GetLocale> = { GetLocale(get<VelvitroRepository>()) }
