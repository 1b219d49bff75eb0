package app.lists

/**
 * The parts of the lists section: the patron's lists, the public lists, the lists and authors the
 * patron follows, and the favourites. value names the part where a screen opened from it records
 * its visit (bundle_register_visit).
 */
enum class ListsMode(val value: String) {
    LISTS("lists"),
    PUBLIC("public_lists"),
    FOLLOWED("followed"),
    FAVORITES("favorites")
}
