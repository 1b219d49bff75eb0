/*
 * Callbacks through which a presenter updates the availability screen's content, progress and
 * button.
 */
package recorddetail;

public interface RecordDetailView {

    void refreshContent();

    void hideProgress();

    void showError();

    void setButtonType(int buttonType);
}
