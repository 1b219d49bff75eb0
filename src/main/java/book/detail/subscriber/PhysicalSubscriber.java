/*
 * Forwards physical availability to the view. A failure is shown as a PHYSICAL error using
 * getMessage, not the getLocalizedMessage that most subscribers in this package use.
 */
package book.detail.subscriber;

import record.RecordAction;
import record.RecordActionListener;

import io.AvailabilityInfo;

import reactive.ResultCallback;

public class PhysicalSubscriber extends ResultCallback<AvailabilityInfo> {

    private final RecordActionListener view;

    public PhysicalSubscriber(RecordActionListener view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable e) {
        view.showError(e.getMessage(), RecordAction.PHYSICAL);
    }

    @Override
    public void onNext(AvailabilityInfo availabilityInfo) {
        view.showAvailability(availabilityInfo);
    }

}
