/*
 * Koin definition that builds ReaderUseCase over the container's ReaderRepository.
 */
package app.di

import org.koin.core.definition.Definition
import reader.ReaderUseCase
import dr.ReaderRepository

internal val ScopedReaderUseCaseDefinition: Definition<ReaderUseCase> = { ReaderUseCase(get<ReaderRepository>()) }
