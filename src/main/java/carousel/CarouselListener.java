package carousel;

import io.RelatedTitle;

/**
 * Told of the title tapped in a carousel of the given type.
 */
public interface CarouselListener {

    void onCarouselItemClick(RelatedTitle relatedItem, CarouselType type);
}
