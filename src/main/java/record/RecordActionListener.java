package record;

import java.util.List;

import model.RecordDetail;
import app.library.model.RecordsRssResponse;

import carousel.CarouselType;
import io.AvailabilityInfo;
import io.CopyStatus;
import io.RecordDetailsInfo;
import io.RelatedTitle;
import io.ReviewItem;
import subject.SubjectItem;
import velvitro.reader.record.model.network.response.RecordRate;

/**
 * Receives the results of the requests made on a title (the subscribers of book.detail.subscriber).
 */
public interface RecordActionListener {

    /** The request of this action failed; message may be null. */
    void showError(String message, RecordAction action);

    void onActionCompleted(RecordAction action);

    void showLoadError();

    void showCopyStatus(String message, CopyStatus status);

    /** hasPreferences: whether the patron's statistics rows are shown. */
    void showRecordInfo(RecordDetailsInfo info, boolean hasPreferences);

    void showCoverImages(List<SubjectItem> subjects);

    void showPreview(String url);

    void showCarousel(List<RelatedTitle> titles, CarouselType type);

    void showAvailability(AvailabilityInfo availability);

    void onRateLoaded(RecordRate rate);

    void onReviewsLoaded(List<ReviewItem> reviews);
    /** A page of the periodical's RSS items, newest first, with their count. */
    void onRssItemsLoaded(RecordsRssResponse items);

    /** The title's detail; null when the server has none. */
    void onRecordLoaded(RecordDetail detail);

    /** The title is now on loan to the patron. */
    void onLoanCompleted();

    void onExternalLinkError();

    void onCancelHoldError();
}
