package app.di

import catalog.CatalogUseCase
import org.koin.core.definition.Definition
import app.config2.VelvitroRepository

/**
 * Each run builds CatalogUseCase over the container's registered VelvitroRepository.
 */
internal val ScopedCatalogUseCaseDefinition2: Definition<CatalogUseCase> = { CatalogUseCase(get<VelvitroRepository>()) }
