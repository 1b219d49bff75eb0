/*
 * Factory that builds UserDataManager over the scope's UserRepository and MainRepository;
 * parameters are ignored.
 */
package app.di

import app.config2.MainRepository
import app.config2.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import userdata.UserDataManager

/**
 * Private, so it can only be referenced from this file.
 */
private object UserDataManagerProvider : (Scope, ParametersHolder) -> UserDataManager {
    /**
     * UserRepository is passed first and MainRepository second, in UserDataManager's positional
     * order; a missing binding makes Koin throw.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        UserDataManager(
            scope.get<UserRepository>(UserRepository::class, null, null),
            scope.get<MainRepository>(MainRepository::class, null, null)
        )
}
