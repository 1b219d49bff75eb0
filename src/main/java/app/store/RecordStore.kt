package app.store

import app.store.model.Record

interface RecordStore {

    fun add(item: Record)

    fun remove(item: Record)

    /**
     * Nullable result: callers must handle an id with no stored record.
     */
    fun findById(id: String):Record?

    fun getAll(): List<Record>

    fun replaceAll(items: List<Record>)

    fun clear()
}
