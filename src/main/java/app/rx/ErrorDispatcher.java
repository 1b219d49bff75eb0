package app.rx;

import rx.Emitter;

/**
 * Delivers an error to the emitter's subscriber.
 */
final class ErrorDispatcher {

    private ErrorDispatcher() {
    }

    static void dispatch(final Emitter<?> emitter, final Throwable error) {
        emitter.onError(error);
    }
}
