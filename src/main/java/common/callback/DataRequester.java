/*
 * Asks the RecordDataSource, fetched lazily through ServiceLocator, to load a string for a record
 * id. The data source's lambdas are adapted to a ValueCallback2: a loaded value goes to onSuccess
 * and a failure goes to onError.
 */
package common.callback;

import datasource.RecordDataSource;

import lazy.LazyValue;
import kotlin.Unit;

import injection.ServiceLocator;

public class DataRequester {

    private final LazyValue<RecordDataSource> useCase = ServiceLocator.get(RecordDataSource.class);

    /**
     * The lambdas passed to load must return Kotlin Unit, so these helpers call the callback and
     * then return Unit.INSTANCE explicitly.
     */
    private static Unit callbackValue(ValueCallback2 callback, String url) {
        callback.onSuccess(url);
        return Unit.INSTANCE;
    }

    private static Unit callbackError(ValueCallback2 callback) {
        callback.onError();
        return Unit.INSTANCE;
    }

    public void request(String recordId, ValueCallback2 callback) {
        useCase.getValue().load(
                recordId,
                url -> callbackValue(callback, url),
                () -> callbackError(callback)
        );
    }

}
