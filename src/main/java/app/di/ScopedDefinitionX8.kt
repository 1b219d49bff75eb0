package app.di

import app.config2.ConfigClientRepository
import app.config2.MainRepository
import utils.StringUtils
import app.config2.SessionRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionX8 : Function2<Scope, ParametersHolder, SessionRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SessionRepository = SessionRepository(
        p1.get<MainRepository>(),
        p1.get<ConfigClientRepository>(),
        StringUtils.getDeviceId() // Obtiene el ID del dispositivo
    )
}
