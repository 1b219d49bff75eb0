package app.di

import items.ItemsUseCase
import org.koin.core.definition.Definition
import app.config2.VelvitroRepository

/**
 * Each run builds ItemsUseCase over the container's registered VelvitroRepository.
 */
internal val ScopedItemsUseCaseDefinition: Definition<ItemsUseCase> = { ItemsUseCase(get<VelvitroRepository>()) }
