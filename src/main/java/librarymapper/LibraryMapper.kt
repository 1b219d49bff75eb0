/*
 * Maps a stored client library to the reader's domain library; each missing text becomes empty,
 * and SSO stays null when absent.
 */
package librarymapper

import app.library.model.ClientLibraryEntity
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.SSO

fun ClientLibraryEntity.toClientLibrary(): ClientLibrary =
    ClientLibrary(
        libraryId = id ?: "",
        clientId = clientId ?: "",
        name = name ?: "",
        url = url ?: "",
        favicon = favicon ?: "",
        sso = sso?.let { SSO(it.type, it.url) }
    )
