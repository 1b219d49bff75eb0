/*
 * Answers isSet from the user list repository's isAvailable result.
 */
package usecases

import app.config2.UserListRepository

class IsFlagSet(private val repository: UserListRepository) {

    fun isSet(): Boolean {
        return repository.isAvailable()
    }
}
