package app.store

import app.store.model.UserList

interface ListStore {

    fun add(item: UserList)

    fun remove(item: UserList)

    /**
     * Nullable result: callers must handle an id with no stored list.
     */
    fun findById(id: String):UserList?

    fun getAll(): List<UserList>

    fun replaceAll(items: List<UserList>)

    fun clear()
}
