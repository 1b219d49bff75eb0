/*
 * Koin definition that builds SyncUseCase over the container's SyncRepository.
 */
package app.di

import account.SyncUseCase
import org.koin.core.definition.Definition
import repositories.SyncRepository

internal val ScopedSyncUseCaseDefinition: Definition<SyncUseCase> = { SyncUseCase(get<SyncRepository>()) }
