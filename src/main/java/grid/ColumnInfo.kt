package grid

import card.CardSize

/** The columns of a grid of cards and the cards' size. */
data class ColumnInfo(val columnCount: Int, val cardSize: CardSize)
