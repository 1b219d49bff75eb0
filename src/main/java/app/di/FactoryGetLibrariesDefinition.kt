package app.di

import org.koin.core.definition.Definition
import app.config2.VelvitroRepository
import usecases.GetLibraries

/**
 * Each run builds a new GetLibraries over the registered VelvitroRepository.
 */
internal val FactoryGetLibrariesDefinition: Definition<GetLibraries> = { GetLibraries(get<VelvitroRepository>()) }
