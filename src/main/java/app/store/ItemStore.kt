package app.store

import app.store.model.HoldRecord

interface ItemStore {

    fun add(item: HoldRecord)

    fun remove(item: HoldRecord)

    /**
     * Nullable result: callers must handle an id with no stored item.
     */
    fun findById(id: String):HoldRecord?

    fun getAll(): List<HoldRecord>

    fun replaceAll(items: List<HoldRecord>)

    fun clear()
}
