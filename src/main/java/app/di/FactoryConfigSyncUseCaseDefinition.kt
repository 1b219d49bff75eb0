/*
 * Builds ConfigSyncUseCase over StatisticsRepository taken from the scope. The
 * StatisticsRepository single shown is declared in listsModule, so that module must be loaded
 * before this runs.
 */
package app.di

import app.config2.StatisticsRepository
import configuration.ConfigSyncUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ConfigSyncUseCase is wired to StatisticsRepository, not ConfigRepository like
 * ConfigUpdateUseCase.
 */
internal object FactoryConfigSyncUseCaseDefinition : Function2<Scope, ParametersHolder, ConfigSyncUseCase> {
	override fun invoke(scope: Scope, params: ParametersHolder): ConfigSyncUseCase {
		return ConfigSyncUseCase(scope.get<StatisticsRepository>()
		)
	}
}
