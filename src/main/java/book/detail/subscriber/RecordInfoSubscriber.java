/*
 * Shows loaded record details in the view, always passing false as the second argument of
 * showRecordInfo. A failure is reported as a RECORD_INFO error carrying the localized message.
 */
package book.detail.subscriber;

import record.RecordAction;
import record.RecordActionListener;

import io.RecordDetailsInfo;

import reactive.ResultCallback;

public class RecordInfoSubscriber extends ResultCallback<RecordDetailsInfo> {

    private final RecordActionListener view;

    public RecordInfoSubscriber(RecordActionListener view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable e) {
        view.showError(e.getLocalizedMessage(), RecordAction.RECORD_INFO);
    }

    @Override
    public void onNext(RecordDetailsInfo recordDetailsInfo) {
        view.showRecordInfo(recordDetailsInfo, false);
    }

}
