/*
 * Sits between locally stored user settings and a remote data source, and hands back
 * configuration, login state, user info, client libraries, footer and tokens as cold Flows, most
 * of them moved to the IO dispatcher. Login clears the session, signs in with stored credentials
 * or an SSO, then saves the user info and refresh token. updateClientLibrary refreshes the library
 * list and selection, and for consortium or single-library setups it then runs updateConfiguration
 * and updateFooter in order. Nothing runs until a flow is collected.
 */
package app.config2

import app.config.AppIntroPageConf
import app.config.Configuration2
import app.data.DataSource
import app.data.ResourceDataSource
import app.data.UserSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.UserInfo
import kotlinx.coroutines.Dispatchers
import util.toHeaderMap

class ConfigClientRepository(
    private val localFileDataSource: UserSettings,
    private val remoteDataSource: DataSource,
    private val resourceDataSource: ResourceDataSource,
) {

    /**
     * The return value of the remote call is not used. The flow only reports success, and any
     * exception becomes false, so callers such as updateClientLibrary carry on after a failure.
     */
    private fun updateConfiguration(): Flow<Boolean> =
        flow {
            remoteDataSource.getConfiguration(
                localFileDataSource.getLocale(),
                localFileDataSource.getUserId()
            )
            emit(true)
        }.catch {
            println("Error configuration -> ${it.localizedMessage}")
            emit(false)
        }.flowOn(Dispatchers.IO)

    fun updateUserValuesWithLogin(): Flow<Boolean> =
        flow {
            // The session is cleared before either login branch runs, so a failed login does not
            // leave the earlier session in place.
            localFileDataSource.clearSession()
            // Without an SSO for the library, the stored credentials are used. Otherwise the login
            // reuses the SSO's login type and its headers or token.
            val userInfo: UserInfo = if (!localFileDataSource.hasSso()) {
                remoteDataSource.loginOTK(
                    localFileDataSource.getUserName(),
                    localFileDataSource.getPassword(),
                    localFileDataSource.getLibraryId(),
                    null,
                    localFileDataSource.getSelectedIndex()
                )
            } else {
                val type = localFileDataSource.getSsoType()
                val headers = mutableMapOf<String, String>()
                var userName: String? = null
                var ezproxyIp: String? = null

                // Headers are built per SSO type. OAUTH2 sends the stored footer link under
                // "refresh", and the !! throws into the catch if there is none. EZPROXY sends no
                // headers but passes X-Username as clientKey and the configured ezProxyIp as
                // service. Any other type forwards all stored headers.
                if (type == "OAUTH2") {
                    headers["refresh"] = (localFileDataSource.getFooterLink()!!)
                } else if (type == "EZPROXY") {
                    userName = localFileDataSource.getHeaders().toHeaderMap()["X-Username"]
                    ezproxyIp = localFileDataSource.getConfiguration()?.ezProxyIp
                } else {
                    headers.putAll(localFileDataSource.getHeaders().toHeaderMap())
                }
                remoteDataSource.loginExternal(
                    localFileDataSource.getBaseUrl(),
                    resourceDataSource.getLastUpdate(),
                    headers,
                    clientKey = userName,
                    authType = type,
                    service = ezproxyIp
                )
            }
            localFileDataSource.saveUserInfo(userInfo)
            // The refresh token is written only when the login response carries one.
            userInfo.mRefreshToken?.let {
                localFileDataSource.setRefreshToken(it)
            }
            emit(true)
        }.catch {
            // The user id is cleared and the error is rethrown, so collectors get the exception,
            // not false.
            println("Error Login -> ${it.localizedMessage}")
            localFileDataSource.clearUserId()
            throw it
        }.flowOn(Dispatchers.IO)

    fun getActivationId(): Flow<String> =
        flow {
            emit(localFileDataSource.getActivationId())
        }.flowOn(Dispatchers.IO)

    fun getClientLibraries(): Flow<List<ClientLibrary>> =
        flow {
            // There is no flowOn here, so this runs in the collector's context.
            emit(localFileDataSource.getClientLibraries())
        }

    fun getConfiguration(
        url: String,
        isAfterLogin: Boolean
    ): Flow<Configuration2> =
        flow {
            // The stored configuration is used only when this is not after login and url is empty.
            // For example, isAfterLogin=false and url="" returns the cached config, or fetches
            // from the base URL if none is stored. After login, or with a url given, the
            // configuration is always fetched remotely.
            val clientConf = if (!isAfterLogin && url.isNullOrEmpty()) {
                val conf = localFileDataSource.getConfiguration()
                conf ?: remoteDataSource.getConfigurationByUrl(
                    localFileDataSource.getLocale(),
                    localFileDataSource.getUserId(),
                    url.ifEmpty { localFileDataSource.getBaseUrl() })
            } else {
                remoteDataSource.getConfigurationByUrl(
                    localFileDataSource.getLocale(),
                    localFileDataSource.getUserId(),
                    url.ifEmpty { localFileDataSource.getBaseUrl() })
            }
            //Se comprueba si el usuario aun requiere aceptar terminos de uso
            val isConditionsAccepted =
                clientConf.requireChangePassword && localFileDataSource.getUserInfo()
                    ?.termsAccepted == false
            // The emitted copy keeps requireChangePassword true only if the config requires it and
            // the stored user info has termsAccepted explicitly false. A null user info gives null
            // == false, so the flag becomes false.
            emit(clientConf.copy(requireChangePassword = isConditionsAccepted))
        }.onEach {
            localFileDataSource.storeConfiguration(it)
        }.flowOn(Dispatchers.IO)

    fun getExternalLoginUrl(type: String, url: String, callback: String) =
        flow {
            var auth = remoteDataSource.getExternalLoginUrl(
                type,
                url,
                callback,
                resourceDataSource.getLastUpdate()
            )
            if (type == "EZPROXY") {
                // "?client=app" is appended to every EZPROXY URL, whatever query the URL already
                // has.
                auth = "$auth?client=app"
            }
            emit(auth)
        }.flowOn(Dispatchers.IO)

    fun getInterestFilled(): Flow<Boolean> =
        flow {
            // A missing stored configuration counts as false.
            emit(localFileDataSource.getConfiguration()?.showInterestsForm == true)
        }.flowOn(Dispatchers.IO)

    fun getLocalConfiguration(): Flow<Configuration2?> =
        flow {
            emit(localFileDataSource.getConfiguration())
        }.flowOn(Dispatchers.IO)

    fun getLocalIntroPage(): Flow<AppIntroPageConf?> =
        flow {
            emit(localFileDataSource.getAppIntroPageConf())
        }.flowOn(Dispatchers.IO)

    fun isLocalDataValid(): Boolean = localFileDataSource.hasSso()

    fun getLastUpdate() = localFileDataSource.getLastSyncTime()

    fun getUserInfo(fromServer: Boolean): Flow<UserInfo> =
        flow {
            // With fromServer=false, cached user info is preferred and the remote call is only a
            // fallback. Both paths then write the user info and profile image URL locally.
            val userInfo = if (!fromServer) {
                localFileDataSource.getUserInfoValue() ?: remoteDataSource.getUserInfo(
                    localFileDataSource.getUserId()
                )
            } else {
                remoteDataSource.getUserInfo(localFileDataSource.getUserId())
            }
            localFileDataSource.setUserInfo(userInfo)
            localFileDataSource.setProfileImageUrl(userInfo.profilePictureUrl)
            emit(userInfo)
        }.flowOn(Dispatchers.IO)

    fun isUserLoaded(): Boolean = localFileDataSource.getUserInfoValue() != null

    fun setActivationId(id: String): Flow<Unit> =
        flow {
            emit(localFileDataSource.setActivationId(id))
        }.flowOn(Dispatchers.IO)

    fun setLocalIntroPage(introPage: AppIntroPageConf): Flow<Unit> =
        flow {
            emit(localFileDataSource.setAppIntro(introPage))
        }.flowOn(Dispatchers.IO)

    fun setSessionFlag(isLoggedIn: Boolean) {
        localFileDataSource.setAutoLogin(isLoggedIn)
    }

    fun storeClientLibrary(clientLibrary: ClientLibrary): Flow<Unit> =
        flow {
            emit(localFileDataSource.setClientLibrary(clientLibrary))
        }.flowOn(Dispatchers.IO)

    fun storeConfiguration(configuration: Configuration2): Flow<Unit> =
        flow {
            localFileDataSource.storeConfiguration(configuration)
            emit(Unit)
        }.flowOn(Dispatchers.IO)

    fun storeUserInfo(userInfo: UserInfo): Flow<Unit> =
        flow {
            localFileDataSource.setUserInfo(userInfo)
            emit(Unit)
        }.flowOn(Dispatchers.IO)

    fun updateClientAuth(): Flow<Unit> =
        flow {
            // Client auth (the client_credentials token) is fetched only when no token is stored yet.
            if (localFileDataSource.getAccessToken().isEmpty()) {
                remoteDataSource.updateToken()
            }
            emit(Unit)
        }.flowOn(Dispatchers.IO)

    fun updateClientLibrary(client: String): Flow<Boolean> =
        flow {
            val clients = remoteDataSource.getClientLibraries(client)
            localFileDataSource.setClientLibraries(clients)
            // The current selection is refreshed with the matching entry from the new list by
            // clientId. If none matches, the selection is left unchanged.
            val selected = clients.firstOrNull { it.clientId == localFileDataSource.getClientLibrary().clientId }
            selected?.let {
                localFileDataSource.setClientLibrary(selected)
            }
            // With one library returned, that library becomes the selection, overriding the match
            // above. The config and footer are then refreshed one after the other. Both inner
            // flows turn errors into false, so a failure there does not abort this flow.
            if (localFileDataSource.getConfiguration()?.consortium == true || clients.size == 1) {
                if (clients.size == 1) {
                    localFileDataSource.setClientLibrary(clients[0])
                }
                updateConfiguration()
                    .collect()
                updateFooter().collect()
            }
            emit(true)
        }.catch {
            // The collector receives false first, and then the rethrown exception.
            println(it.localizedMessage)
            emit(false)
            throw it
        }.flowOn(Dispatchers.IO)

    fun updateFooter(): Flow<Boolean> =
        flow {
            val footer = remoteDataSource.getFooter(localFileDataSource.getLocale())
            // The first footer entry whose kind contains "personalInformation" is stored, and a
            // null kind is treated as empty. The flow emits false when no entry matches or when
            // the request fails.
            val footerResponse = footer.firstOrNull {
                it.kind.orEmpty().contains("personalInformation")
            }
            footerResponse?.let {
                localFileDataSource.setFooter(footerResponse)
                emit(true)
            } ?: emit(false)
        }.catch {
            emit(false)
        }.flowOn(Dispatchers.IO)

    fun updateRetrieveToken(): Flow<Boolean> =
        flow {
            // A null stored refresh token throws here. The catch placed after flowOn swallows that
            // and any remote error, so the flow completes without emitting anything.
            val path = localFileDataSource.getRefreshTokenValue()!!
            emit(remoteDataSource.updateRetrieveToken(path))
        }.flowOn(Dispatchers.IO)
            .catch {
                // errors are ignored
            }
}
