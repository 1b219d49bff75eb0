/*
 * Contract through which record detail state is pushed into a view. It covers the header, cover,
 * title and subtitle, the author and follow state, ratings and reviews, availability, action
 * buttons, links, loading indicators and errors. PhysicalTableFragment and RecordContainerView do
 * not call it; they take an implementation as an argument and hand it on to PhysicalFrameView.
 */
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

public interface RecordView {

    void showRate(RecordRate rate);

    void showMessage(String normal);

    void hideReviews();

    void setLoading(boolean loading);

    void setFollowAuthorVisible(boolean visible);

    void refreshLists();

    void setRatingsVisible(boolean visible);

    void hideCarouselLoading();

    void setEditionsVisible(boolean visible);

    void hideRatings();

    void showRecordHeader(RecordAdapterModel record);

    void showSubjects();

    void showEmptyState();

    void setLatestEdition(String date);

    void showAdapterModel(RecordAdapterModel book);

    void showFooter(FooterResponse response);

    void showCover(String imageRecord);

    void showSubtitle(String title);

    void setRating(float i);

    void showAuthor(String authorName);

    void updateStatus(String bookId, String status);

    void openInternalBrowser(String url);

    void showAvailability(AvailabilityInfo accessInfo);

    void setLoanVisible(boolean visible);

    void setBookFormat(BookInfoFormat bookType);

    /**
     * This and isErrorShown are the only queries here; every other method pushes state into the view.
     */
    boolean isDisplayed();

    /**
     * Sets the action visibility from four states at once: normal, on hold, downloaded and on
     * loan.
     */
    void setActionsVisibility(boolean normal, boolean onHold, boolean downloaded, boolean OnLoan);

    void showReviews(List<ReviewInfo> reviews);

    void showIssueHeader(RecordAdapterModel issue, String parentId);

    void showFollowError();

    void showLink(String finalLink, String accessTitle);

    void close();

    void onOpenError(String error);

    void openNubeReader(String reference);

    /**
     * onRecordLoaded and the author follow and unfollow methods report operations that have
     * finished, while the show and set methods push display state.
     */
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
