package auth

import app.config2.ConfigClientRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.ClientLibrary

/**
 * The address of the library's single sign-on page; the browser comes back to wayfTemplate.
 */
class OAuthUseCase(private val repository: ConfigClientRepository) {
    operator fun invoke(library: ClientLibrary, wayfTemplate: String): Flow<String> =
        repository.getExternalLoginUrl(library.sso?.type.orEmpty(), library.url, wayfTemplate)
}
