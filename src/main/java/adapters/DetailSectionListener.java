package adapters;

import velvitro.reader.record.model.network.response.ReviewInfo;

/**
 * Told of the reviews tapped or voted in the sections of a title's detail.
 */
public interface DetailSectionListener {

    void onReviewSelected(ReviewInfo reviewInfo);

    /** isVoted: the patron found the review useful. */
    void onReviewVoted(ReviewInfo reviewInfo, boolean isVoted);
}
