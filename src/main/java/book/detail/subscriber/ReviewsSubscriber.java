/*
 * Keeps the latest list of reviews and hands it to the view after each result. A failure shows a
 * REVIEW error.
 */
package book.detail.subscriber;

import java.util.ArrayList;
import java.util.List;

import record.RecordAction;
import record.RecordActionListener;

import io.ReviewItem;

import reactive.ResultCallback;

public class ReviewsSubscriber extends ResultCallback<List<ReviewItem>> {

    /**
     * The subscriber owns this list and reuses it, so the view receives the same instance every
     * time and its contents change on the next onNext.
     */
    private final List<ReviewItem> reviews = new ArrayList<>();

    private final RecordActionListener view;

    public ReviewsSubscriber(RecordActionListener view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable e) {
        view.showError(e.getLocalizedMessage(), RecordAction.REVIEW);
    }

    @Override
    public void onNext(List<ReviewItem> reviewItems) {
        // Clearing first makes each result replace the previous one instead of adding to it. A
        // null result leaves the view with an empty list.
        reviews.clear();
        if (reviewItems != null) {
            reviews.addAll(reviewItems);
        }
        view.onReviewsLoaded(reviews);
    }

}
