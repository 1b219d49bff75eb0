package carousel;

import io.RelatedTitle;
import velvitro.reader.record.model.network.response.ReviewInfo;

/**
 * Told of the title tapped in a carousel of the given type.
 */
public interface CarouselListener {

    void onCarouselItemClick(RelatedTitle relatedItem, CarouselType type);

    /** A vote for (like) or against a review in a list of reviews. */
    default void onVote(ReviewInfo review, boolean like) {
    }

    /** The options of a review in a list of reviews. */
    default void onOptionsSelected(ReviewInfo review) {
    }
}
