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

    void showFascicleItems(List<AvailabilityInfo.FascicleYear> fascicles);

    void showAccessLink(String accessTitle, String finalLink);

    void showCommentItem(AvailabilityInfo.CommentItem commentItem);
    void showReviewList(List<ReviewInfo> reviews);
}
