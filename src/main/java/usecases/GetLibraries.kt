/*
 * Streams the menu items configuration from the repository, unchanged, as a flow of
 * MenuItemsConfig.
 */
package usecases

import app.config2.VelvitroRepository
import app.model.MenuItemsConfig
import kotlinx.coroutines.flow.Flow

class GetLibraries(private val repository: VelvitroRepository) {
    operator fun invoke(): Flow<MenuItemsConfig> {
        return repository.getMenuItemsConfig()
    }
}
