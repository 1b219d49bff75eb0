package reactive;

import rx.Subscriber;

/**
 * A subscriber that takes each result and the error of a request; the end of the stream needs no
 * handling.
 */
public abstract class ResultCallback<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }
}
