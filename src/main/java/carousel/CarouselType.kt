package carousel

/** The carousels of titles a title's detail shows. */
enum class CarouselType { RELATED_ITEMS, RECOMMENDATIONS }
