/*
 * Shows a single review in a ReviewView, not in the RecordActionListener the other subscribers
 * use. A failure is shown there with only its localized message and no action tag.
 */
package book.detail.subscriber;

import io.ReviewItem;

import reactive.ResultCallback;

import review.ReviewView;

public class ReviewDetailSubscriber extends ResultCallback<ReviewItem> {

    private final ReviewView view;

    public ReviewDetailSubscriber(ReviewView view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable e) {
        view.showError(e.getLocalizedMessage());
    }

    @Override
    public void onNext(ReviewItem reviewItem) {
        view.showReview(reviewItem);
    }

}
