package app.di

import org.koin.core.definition.Definition
import app.config2.VelvitroRepository
import usecases.GetRecordAccess

/**
 * Each run builds a new GetRecordAccess over the container's VelvitroRepository.
 */
internal val ScopedGetRecordAccessDefinition: Definition<GetRecordAccess> = { GetRecordAccess(get<VelvitroRepository>()) }
