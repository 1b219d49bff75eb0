/*
 * Shows a loaded copy status by passing both its message and the whole object to the view. Any
 * failure calls showLoadError and does not pass the throwable on.
 */
package book.detail.subscriber;

import record.RecordActionListener;

import io.CopyStatus;

import reactive.ResultCallback;

public class LoadItemSubscriber extends ResultCallback<CopyStatus> {

    private final RecordActionListener view;

    public LoadItemSubscriber(RecordActionListener view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable e) {
        view.showLoadError();
    }

    @Override
    public void onNext(CopyStatus itemInfo) {
        view.showCopyStatus(itemInfo.getMessage(), itemInfo);
    }

}
