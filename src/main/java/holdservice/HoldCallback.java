package holdservice;

import java.util.List;

import app.store.model.HoldRecord;

/**
 * Receives the patron's holds, or the message of the error that stopped their loading.
 */
public interface HoldCallback {

    void onError(String message);

    void onHoldsLoaded(List<HoldRecord> holds);
}
