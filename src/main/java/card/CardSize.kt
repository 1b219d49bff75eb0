package card

/** How wide the cards of a list are: SMALL on phones, BIG (the buttons beside the texts) on tablets. */
enum class CardSize { SMALL, BIG }
