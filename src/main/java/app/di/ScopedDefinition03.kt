package app.di

import org.koin.core.definition.Definition
import repositories.SyncRepository
import usecases.GetSyncEnabled

/**
 * Each run builds GetSyncEnabled over the container's registered SyncRepository.
 */
internal val ScopedDefinition03: Definition<GetSyncEnabled> = { GetSyncEnabled(get<SyncRepository>()) }
