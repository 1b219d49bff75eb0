/*
 * Reads the current locale string synchronously from the repository.
 */
package usecases

import app.config2.VelvitroRepository

class GetLocale(private val repository: VelvitroRepository){
    operator fun invoke(): String {
        return repository.getLocale()
    }
}
