package app.config

import java.io.Serializable

// Learning-experience (book club) settings of the library: its title and whether the club is on
data class BookClubConfig(val title: String, val bookClubEnabled: Boolean) : Serializable
