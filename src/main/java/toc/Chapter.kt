package toc

/**
 * An entry of a book's table of contents: its title and the page (spine item, from 0) it opens.
 */
data class Chapter(val title: String, val href: String, val page: Int)
