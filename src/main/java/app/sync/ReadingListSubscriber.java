/*
 * Turns each hold response into a HoldRecord, saves it in the ItemStore and passes the built list
 * to the callback. The store is cleared only on this instance's first success, so later emissions
 * add to it. Errors go to the callback as the throwable's localized message.
 */
package app.sync;

import java.util.ArrayList;
import java.util.List;

import callbacks.HoldCallback;

import rx.SingleSubscriber;

import di.ServiceLocator;

import app.store.ItemStore;

import records.HoldRecord;

import responses.HoldResponse;

public class ReadingListSubscriber extends SingleSubscriber<List<HoldResponse>> {

    private final HoldCallback callback;
    private final ItemStore storage;
    private boolean firstEmit;

    public ReadingListSubscriber(HoldCallback callback) {
        this.callback = callback;
        // The store is resolved from the ServiceLocator once, when the subscriber is built.
        this.storage = (ItemStore) ServiceLocator.inject(ItemStore.class).getValue();
        this.firstEmit = true;
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e.getLocalizedMessage());
    }

    @Override
    public void onSuccess(List<HoldResponse> list) {
        // Clears earlier entries only once, so a second onSuccess on the same instance adds
        // records without clearing.
        if(firstEmit) {
            storage.clear();
            firstEmit = false;
        }

        List<HoldRecord> holds = new ArrayList<>();

        // A null list still clears the store on the first call, and the callback receives an empty
        // list.
        if(list != null) {

            for(HoldResponse h : list) {
                HoldRecord hold = new HoldRecord(h.getId(), h.getRecordId(), h.getUserId(), h.getStatus(), h.getStartDate(),
                        h.getEndDate(), h.getTitle(), h.getFormat(), h.getType(), h.getAuthor(), h.getCoverUrl(), h.getDescription(), h.getPosition(),
                        h.getLibraryId(), h.getPickupLocation());
                storage.save(hold);
                holds.add(hold);
            }
        }

        callback.onSuccess(holds);
    }
}
