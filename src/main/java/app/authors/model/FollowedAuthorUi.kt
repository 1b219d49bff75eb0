package app.authors.model

/** A followed author as its row shows it: its key and its name. */
data class FollowedAuthorUi(val id: String, val name: String)
