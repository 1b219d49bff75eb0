/*
 * Passes only the URL of the returned PreviewInfo to the view's showPreview. A failure is reported
 * as a PREVIEW error with the localized message.
 */
package book.detail.subscriber;

import record.RecordAction;
import record.RecordActionListener;

import io.PreviewInfo;

import reactive.ResultCallback;

public class PreviewSubscriber extends ResultCallback<PreviewInfo> {

    private final RecordActionListener view;

    public PreviewSubscriber(RecordActionListener view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable e) {
        view.showError(e.getLocalizedMessage(), RecordAction.PREVIEW);
    }

    @Override
    public void onNext(PreviewInfo previewInfo) {
        view.showPreview(previewInfo.getUrl());
    }

}
