package recorddetail;

import app.authors.AuthorProfile;

import io.AvailabilityInfo;

import java.util.List;

import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.ReviewInfo;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.records.model.RecordRssUI;

/**
 * Host contract for the record fragments. Each fragment looks it up through getParentFragment() in onAttach and
 * leaves its reference null when the host does not implement it.
 */
public interface RecordContainerView{

    Record getRecord();

    void setRecord(Record record);

    void showRecord(Record record);

    void showError();

    void showAuthor(AuthorProfile authorProfile);

    void showAuthorDetails(AuthorProfile author);

    void showReviewItems(List<ReviewInfo> reviews);

    void openAlreadyHold();

    void showFascicles(List<AvailabilityInfo.FascicleRow> fascicles);

    void clearRecord();

    /**
     * levelKey is the key passed to the fragments' onNumberSelected and onDescendantSelected
     * callbacks.
     */
    void openPhysicalLevel(String levelKey);

    void showHoldInfo(String title, String date, String holdsCount, boolean onHold);

    void setHoldStatus(String i, boolean onHold);

    /**
     * The RecordView is passed through unchanged to the physical frame.
     */
    void showPhysicalFrame(List<AvailabilityInfo.CommentItem> physicalComments, RecordView recordView);

    void openResource(String link);

    void hideContent();

    void showRecordAdapter(String title,RecordAdapterModel recordAdapterModel);

    void showRssInfo(RecordRssUI magazine);

    void showRecordDetails();

    void hideLoading();

    void showFascicleItems(List<AvailabilityInfo.Descendant> fascicles);

    void showAccessLink(String accessTitle, String finalLink);

    void showCommentItem(AvailabilityInfo.CommentItem commentItem);
    void showReviewList(List<ReviewInfo> reviews);

    /** Leaves the title (its detail could not be had). */
    void closeRecord();

    /** Searches the catalogue for value in the index field (author:, publisher:, 490$a_txt: ...). */
    void search(String value, String field);

    /** Shows the error; retry: the screen that shows it offers to try again. */
    void showError(String message, boolean retry);

    void refreshLoans();

    void refreshHolds();

    void openLearningExperience(String experienceId, String token, String coverUrl, boolean opac);

    void showLearningError();

    void addFollowedAuthor(AuthorProfile author);

    void removeFollowedAuthor(AuthorProfile author);

    void onReviewsLoaded(List<ReviewInfo> reviews);

    void openIssues(Record record);

    void openRelated(List<AvailabilityInfo.CommentItem> relatedItems, RecordView recordView);

    void openSections(List<AvailabilityInfo.FascicleRow> sections);

    void openCategories(List<AvailabilityInfo.Descendant> categories);

    void openRssNumbers(String thumbnailUrl, RecordAdapterModel model);

    void openTopicById(String topicId);

    /** Opens the address in the browser. */
    void openUrl(String url);

    /** Shows the web content (url) in the app's viewer under displayUrl; offlineProtected: a streamed title's. */
    void openWebContent(String url, String displayUrl, String title, boolean offlineProtected);

    void showInvalidUrl();

    /** Opens the issue of an RSS periodical. */
    void openRssItem(RecordRssUI item);
}
