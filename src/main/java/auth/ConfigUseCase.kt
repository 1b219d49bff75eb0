package auth

import app.config.Configuration2
import app.config2.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import velvitro.reader.domain.ClientLibrary

/**
 * The libraries the app serves and the chosen library's configuration, before and after login.
 */
class ConfigUseCase(private val repository: ConfigClientRepository) {

    /** The configuration of the library whose server is url (the chosen library). */
    operator fun invoke(url: String): Flow<Configuration2> = repository.getConfiguration(url, false)

    /**
     * The configuration once logged in, from the library's server: it then tells whether the
     * patron still has to accept the terms and change the password.
     */
    fun afterLogin(): Flow<Configuration2> = repository.getConfiguration("", true)

    /**
     * The libraries that list the app (appId), fetched anew, with the stored configuration (which
     * is fetched too when there is only one library).
     */
    fun getLibraries(appId: String): Flow<Pair<Configuration2?, List<ClientLibrary>>> =
        flow {
            repository.updateClientLibrary(appId).collect()
            emit(repository.getLocalConfiguration().first() to repository.getClientLibraries().first())
        }
}
