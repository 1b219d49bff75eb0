/*
 * Mutable wrapper around an optional list of BookClubItem entries.
 */
package app.model

import bookclub.BookClubItem as Item

class ItemListHolder {
    var items: List<Item>? = null
}
