package presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import carousel.CarouselListener;
import es.velvitro.secdigilib.R;
import io.RelatedTitle;
import io.ReviewItem;
import network.ServiceFactory;
import carousel.CarouselType;
import reviews.ReviewsListAdapter;
import rx.Single;
import rx.schedulers.Schedulers;
import settings.LibrarySettings;
import ui.ReviewView;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.ReviewInfo;
import velvitro.reader.review.model.network.ReviewServices;

/**
 * The reviews and ratings of a title for its screens: the list (votes, reports and the deletion
 * of the patron's own review) and the form that rates and reviews it. Requests run on the
 * library's server; the view hears of their results on the main thread.
 */
public class ReviewPresenter implements CarouselListener {

    private static final String OWN_COMMENT = "OWN_COMMENT";
    private static final String ALREADY_VOTED = "ALREADY_VOTED";

    private final ReviewView view;
    private final Record record;
    private final Context context;
    private final LibrarySettings session = KoinJavaComponent.get(LibrarySettings.class);
    private final ReviewServices services;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<ReviewInfo> reviews = new ArrayList<>();
    private ReviewsListAdapter adapter;

    public ReviewPresenter(ReviewView view, Record record, Context context) {
        this.view = view;
        this.record = record;
        this.context = context;
        ServiceFactory serviceFactory = KoinJavaComponent.get(ServiceFactory.class);
        services = serviceFactory.reviewServices(session.getBaseUrl());
    }

    public ReviewsListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ReviewsListAdapter(this);
        }
        return adapter;
    }

    /** Shows the given reviews, or those of the server when reload is asked or none are given. */
    public void initReviews(List<ReviewInfo> given, boolean reload) {
        if (given != null && !reload) {
            reviews.clear();
            reviews.addAll(given);
            view.onReviewsLoaded(new ArrayList<>(reviews));
            return;
        }
        run(services.getComments(record.getId()), items -> {
            reviews.clear();
            for (ReviewItem item : items) reviews.add(new ReviewInfo(item, record.getId()));
            view.onReviewsLoaded(new ArrayList<>(reviews));
        }, error -> view.onGenericError());
    }

    /**
     * Keeps the patron's rating (stars, when above 0) and her comment (when not empty), then tells
     * the view the title's ratings.
     */
    public void sendReview(int rate, String comment) {
        view.showLoading();
        Single<?> sent = comment.trim().isEmpty()
                ? services.postRecordRating(record.getId(), session.getUserId(), rate, record.getIsbn())
                : services.postComment(record.getId(), session.getUserId(), comment, rate);
        run(sent.flatMap(result -> services.getRecordRating(record.getId())), rate1 -> {
            view.hideLoading();
            view.onRated(rate1);
        }, error -> view.onGenericError());
    }

    /** A vote for (like) or against the review; not on the patron's own review, nor twice. */
    @Override
    public void onVote(ReviewInfo review, boolean like) {
        Map<String, String> form = new HashMap<>();
        form.put("userId", session.getUserId());
        form.put("vote", String.valueOf(like));
        run(services.postVote(record.getId(), review.getId(), form),
                item -> view.onVoteSuccess(new ReviewInfo(new ReviewInfo(item, record.getId()), review.getPicture())),
                error -> {
                    String message = errorBody(error);
                    if (message.contains(OWN_COMMENT)) view.onOwnCommentVote();
                    else if (message.contains(ALREADY_VOTED)) view.onAlreadyVoted();
                    else view.onGenericError();
                });
    }

    /** The patron's own review may be deleted; another's is reported to the library. */
    @Override
    public void onOptionsSelected(ReviewInfo review) {
        if (session.getUserId().equals(review.getUserId())) {
            view.onDeleteRequested(review);
            return;
        }
        run(services.postReport(record.getId(), review.getId(), session.getUserId()),
                body -> Toast.makeText(context, R.string.COMMENTS_REPORT_SENT, Toast.LENGTH_LONG).show(),
                error -> view.onGenericError());
    }

    public void updateVotedReview(ReviewInfo voted) {
        for (int i = 0; i < reviews.size(); i++) {
            if (reviews.get(i).getId() != null && reviews.get(i).getId().equals(voted.getId())) {
                reviews.set(i, voted);
            }
        }
        getAdapter().setItems(reviews);
    }

    public void deleteReview(ReviewInfo review) {
        view.showLoading();
        run(services.deleteComment(record.getId(), review.getId()), body -> {
            reviews.remove(review);
            getAdapter().setItems(reviews);
            view.showMessage(context.getString(R.string.COMMENTS_SUCCESSFUL_DELETION), reviews.isEmpty());
        }, error -> view.onDeleteError());
    }

    @Override
    public void onCarouselItemClick(RelatedTitle relatedItem, CarouselType type) {
    }

    /** The server's answer to a refused request (the app's client gives it in the error). */
    private static String errorBody(Throwable error) {
        return String.valueOf(error);
    }

    /** Runs the request off the main thread and hands its result or error to the main thread. */
    private <T> void run(Single<T> request, Result<T> onResult, Result<Throwable> onError) {
        request.subscribeOn(Schedulers.io()).subscribe(
                result -> main.post(() -> onResult.accept(result)),
                error -> main.post(() -> onError.accept(error)));
    }

    private interface Result<T> {
        void accept(T value);
    }
}
