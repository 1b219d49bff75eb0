package dictionary

import app.data.UserSettings
import network.ServiceFactory
import velvitro.reader.reader.selectedText.model.network.SelectedTextService
import velvitro.reader.reader.selectedText.model.network.response.SelectedTextResponse

/**
 * Looks a word up in the library's dictionary; null when it has no entry or cannot be reached.
 */
class DictionaryUseCase(private val serviceFactory: ServiceFactory, private val userSettings: UserSettings) {

    suspend operator fun invoke(word: String): SelectedTextResponse? = runCatching {
        serviceFactory.getService(userSettings.getBaseUrl(), SelectedTextService::class.java).getDefinition(word)
    }.getOrNull()
}
