/*
 * Clears the cache repository when clear is called, returning nothing.
 */
package usecases

import app.config2.CacheRepository

class ClearCache(private val repository: CacheRepository) {
    fun clear() {
        repository.clear()
    }
}
