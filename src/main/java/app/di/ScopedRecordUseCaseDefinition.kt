/*
 * Koin definition that builds RecordUseCase over the DataRepository from package repositories.
 */
package app.di

import org.koin.core.definition.Definition
import app.domain.usecase.RecordUseCase
import repositories.DataRepository

internal val ScopedRecordUseCaseDefinition: Definition<RecordUseCase> = { RecordUseCase(get<DataRepository>()) }
