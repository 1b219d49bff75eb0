package recorddetail;

import app.authors.AuthorProfile;

import io.AvailabilityInfo;

import java.util.List;

import app.library.model.FooterResponse;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;

/**
 * Contract for showing one record's details. PhysicalTableFragment hands an instance of it to
 * PhysicalFrameView.setItems.
 */
public interface RecordView {

    void setProgressValue(int progressLoan);

    void showRate(RecordRate rate);

    void showMessage(String normal);

    void hideReviews();

    void setLoading(boolean loading);

    void setFavorite(boolean favorite);

    void resetView();

    void clearError();

    void setSaved(boolean saved);

    void hideProgress();

    void hideRefresh();

    void hideButton();

    void setShared(boolean shared);

    void hideDetails();

    void showRecord(Record record);

    void hideFooter();

    void showNoData();

    void showEmptyState();

    void showTag(String tag);

    void showAdapterModel(RecordAdapterModel book);

    void showFooter(FooterResponse response);

    void showCover(String imageRecord);

    void setTitle(String title);

    void showSubtitle(String title);

    void setRating(float i);

    void setCount(int countOfRates);

    void showAuthor(String authorName);

    void showCategory(String subject);

    void showPublisher(String publisher);

    void showSeries(String series);

    void showAvailability(AvailabilityInfo accessInfo);

    void setReturnable(boolean available);

    void setBookFormat(BookInfoFormat bookType);

    /**
     * This is the only query here; every other method pushes state into the view.
     */
    boolean isDownloadable();

    /**
     * Four independent state flags, in the order normal, on hold, downloaded, on loan. All are
     * booleans, so a swapped argument still compiles and silently shows the wrong actions.
     */
    void setActionsVisibility(boolean normal, boolean onHold, boolean downloaded, boolean OnLoan);

    void showReviews(List<ReviewInfo> reviews);

    void showAuthorInfo(AuthorProfile author);

    void showAuthorProfile(AuthorProfile author);

    void showAdapterItem(RecordAdapterModel book, int index);

    void hideAuthor();

    void showLink(String finalLink, String accessTitle);

    void close();

    void onOpenError(String error);

    void openNubeReader(String reference);

    void onRecordLoaded(Record record);

    void onAuthorFollowed(AuthorProfile authorProfile);

    void onAuthorUnfollowed(AuthorProfile authorProfile);

    void setFollowingAuthor(boolean following);

    void showAuthorWithoutFollow(String author);

    void showTitle(String title);

    void setOnLoan(boolean onLoan);

    void showRatingsSection();

    void onPreviewError(String error);

    void setPreviewVisible(boolean show);

    void setDownloadVisible(boolean show);

    void hideLoading();

    void showLoading();

    /** Shows the main button as buttonType (a ButtonView.ButtonType's value). */
    void showActionButton(int buttonType);

    void showActions();

    void setActionButtonType(int buttonType);

    void showFreeDownloadNotCompatible();

    void confirmDownloadOnMobileData();

    boolean isErrorShown();

    void showRssNumbers(RecordAdapterModel adapterModel, int modulesSize);

    void onGenericError();

    void openRelatedItem(String recordId);

    void openReviews();
}
