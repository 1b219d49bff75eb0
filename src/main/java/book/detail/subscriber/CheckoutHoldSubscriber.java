/*
 * Reports the result of checking out a hold. On success it signals CHECKOUT_HOLD completion and
 * ignores the returned HoldInfo. On failure it shows the localized message as a CHECKOUT_HOLD
 * error.
 */
package book.detail.subscriber;

import record.RecordAction;
import record.RecordActionListener;

import hold.HoldInfo;

import reactive.ResultCallback;

public class CheckoutHoldSubscriber extends ResultCallback<HoldInfo> {

    private final RecordActionListener view;

    public CheckoutHoldSubscriber(RecordActionListener view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable e) {
        view.showError(e.getLocalizedMessage(), RecordAction.CHECKOUT_HOLD);
    }

    @Override
    public void onNext(HoldInfo holdInfo) {
        view.onActionCompleted(RecordAction.CHECKOUT_HOLD);
    }

}
