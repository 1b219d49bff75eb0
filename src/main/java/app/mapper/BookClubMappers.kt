/*
 * Converts the book club configuration between the server model and the app's config, in both
 * directions; an absent title becomes empty and an absent flag false.
 */
package app.mapper

import app.config.BookClubConfig
import bookclub.BookClubConfiguration

fun BookClubConfiguration.toBookClubConfig(): BookClubConfig =
    BookClubConfig(
        title = title.orEmpty(),
        bookClubEnabled = bookClubEnabled ?: false
    )

fun BookClubConfig.toBookClubResponse(): BookClubConfiguration =
    BookClubConfiguration(
        title = title,
        bookClubEnabled = bookClubEnabled
    )
