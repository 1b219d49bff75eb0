package app.di

import org.koin.core.definition.Definition
import password.RecoverPasswordUseCase
import app.config2.VelvitroRepository

/**
 * Each run builds RecoverPasswordUseCase over the container's VelvitroRepository instance.
 */
internal val ScopedRecoverPasswordUseCaseDefinition: Definition<RecoverPasswordUseCase> = { RecoverPasswordUseCase(get<VelvitroRepository>()) }
