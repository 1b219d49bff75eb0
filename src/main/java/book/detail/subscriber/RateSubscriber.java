/*
 * Passes the loaded RecordRate straight to the view's onRateLoaded. Failures are swallowed by the
 * empty onError, so the view gets nothing when loading the rating fails.
 */
package book.detail.subscriber;

import record.RecordActionListener;

import velvitro.reader.record.model.network.response.RecordRate;

import reactive.ResultCallback;

public class RateSubscriber extends ResultCallback<RecordRate> {

    private final RecordActionListener view;

    public RateSubscriber(RecordActionListener view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable e) {
        //Empty
    }

    @Override
    public void onNext(RecordRate recordRate) {
        view.onRateLoaded(recordRate);
    }

}
