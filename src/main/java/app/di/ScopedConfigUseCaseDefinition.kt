/*
 * Koin definition that builds ConfigUseCase over the container's ConfigClientRepository.
 */
package app.di

import auth.ConfigUseCase
import org.koin.core.definition.Definition
import app.config2.ConfigClientRepository

internal val ScopedConfigUseCaseDefinition: Definition<ConfigUseCase> = { ConfigUseCase(get<ConfigClientRepository>()) }
