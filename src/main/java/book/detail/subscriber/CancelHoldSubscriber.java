/*
 * Handles the result of cancelling a hold. On success it copies the returned HoldInfo into a
 * HoldRecord, removes that record from the item store, and only then tells the view that
 * CANCEL_HOLD completed. On failure it shows the localized message as a CANCEL_HOLD error.
 */
package book.detail.subscriber;

import record.RecordAction;
import record.RecordActionListener;

import functional.LazyValue;

import hold.HoldInfo;

import injection.ServiceLocator;

import app.store.ItemStore;

import entities.HoldRecord;

import reactive.ResultCallback;

public class CancelHoldSubscriber extends ResultCallback<HoldInfo> {

    private final RecordActionListener view;

    public CancelHoldSubscriber(RecordActionListener view) {
        this.view = view;
    }

    @Override
    public void onError(Throwable e) {
        view.showError(e.getLocalizedMessage(), RecordAction.CANCEL_HOLD);
    }

    @Override
    public void onNext(HoldInfo holdInfo) {
        // The record is rebuilt field by field in the constructor's argument order, so any change
        // to HoldRecord's constructor must keep this order in step.
        HoldRecord record = new HoldRecord(
                holdInfo.getId(),
                holdInfo.getTitle(),
                holdInfo.getPickupLocation(),
                holdInfo.getStatus(),
                holdInfo.getQueuePosition(),
                holdInfo.getBookId(),
                holdInfo.getDueDate(),
                holdInfo.getFormat(),
                holdInfo.getCoverUrl(),
                holdInfo.getAuthor(),
                holdInfo.getPublisher(),
                holdInfo.getIsbn(),
                holdInfo.getHoldDate(),
                holdInfo.getExpiryDate(),
                holdInfo.getPriority()
        );

        // The store is fetched from ServiceLocator on each call instead of being kept in a field,
        // so the value is read when the result arrives.
        LazyValue<ItemStore> itemsCache = ServiceLocator.get(ItemStore.class);
        itemsCache.getValue().remove(record);

        view.onActionCompleted(RecordAction.CANCEL_HOLD);
    }

}
