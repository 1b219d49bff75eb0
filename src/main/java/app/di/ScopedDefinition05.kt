package app.di

import items.OdiloItemsUseCase
import org.koin.core.definition.Definition
import app.config2.VelvitroRepository

/**
 * Each run builds OdiloItemsUseCase over the container's VelvitroRepository instance.
 */
internal val ScopedDefinition05: Definition<OdiloItemsUseCase> = { OdiloItemsUseCase(get<VelvitroRepository>()) }
