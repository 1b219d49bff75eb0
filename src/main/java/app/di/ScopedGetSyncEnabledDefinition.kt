/*
 * Koin definition that builds GetSyncEnabled over PatronRepository, imported here under the alias
 * SyncRepository.
 */
package app.di

import org.koin.core.definition.Definition
import app.config2.PatronRepository as SyncRepository
import usecases.GetSyncEnabled

internal val ScopedGetSyncEnabledDefinition: Definition<GetSyncEnabled> = { GetSyncEnabled(get<SyncRepository>()) }
