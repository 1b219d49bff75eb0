package ui;

import java.util.List;

import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;

/**
 * A screen of a title's reviews or of the form that rates and reviews it, as ReviewPresenter tells
 * it what happened. The calls come on the main thread.
 */
public interface ReviewView {

    void showLoading();

    void hideLoading();

    void onGenericError();

    void onDeleteError();

    void onPendingApproval();

    /** The patron asked to delete her own review. */
    void onDeleteRequested(ReviewInfo reviewInfo);

    void onReviewsLoaded(List<ReviewInfo> reviews);

    /** The review with the vote counted. */
    void onVoteSuccess(ReviewInfo reviewInfo);

    void onAlreadyVoted();

    void onOwnCommentVote();

    /** The title's ratings once the patron's is kept. */
    void onRated(RecordRate rate);

    /** A review was deleted; success tells that no review is left. */
    void showMessage(String message, boolean success);
}
