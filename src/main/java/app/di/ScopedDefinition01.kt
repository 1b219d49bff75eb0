package app.di

import org.koin.core.definition.Definition
import app.config2.VelvitroRepository
import usecases.GetRecordAccess

/**
 * Each run builds a new GetRecordAccess over the container's VelvitroRepository.
 */
internal val ScopedDefinition01: Definition<GetRecordAccess> = { GetRecordAccess(get<VelvitroRepository>()) }
