/*
 * Provider lambda that builds CheckDeviceUseCase over the scope's CoreRepository, discarding the
 * parameters holder.
 */
package app.di

import app.onboarding.domain.CheckDeviceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.CoreRepository

internal val ScopedCheckDeviceUseCaseProvider : (Scope,ParametersHolder)->CheckDeviceUseCase = { s, _ ->
    CheckDeviceUseCase(s.get(CoreRepository::class))
}
