package app.store

import app.store.model.Shelf

interface ShelfStore {

     fun insert(item: Shelf):Long

     fun removeById(id: String)

     /**
      * Nullable result: callers must handle a name with no stored shelf.
      */
     fun findByName(name: String): Shelf?

     fun getAll(): List<Shelf>

     fun clear()

}
