/*
 * Posts the patron's locale, then reloads configuration, updates the footer and reloads catalog
 * settings, each step waiting on the one before.
 */
package usecases

import app.config2.CatalogRepository
import app.config2.ConfigClientRepository
import app.config2.PatronRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map

class PostPatronsConfigLocale(private val repository: PatronRepository, private val configClientRepository: ConfigClientRepository, private val catalogRepository: CatalogRepository) {
    operator fun invoke(locale: String): Flow<Unit> = repository.postPatronsConfigLocale(locale)
        .flatMapConcat {
            configClientRepository.getConfiguration("",true)
                .flatMapConcat {
                    // first() waits for one footer emission before catalog settings are requested.
                    configClientRepository.updateFooter().first()
                    // map {} turns each settings value into Unit.
                    catalogRepository.getCatalogSettings(true).map { }
                }
        }
}
