/*
 * Static entry point that hands an Rx emitter and its error to ErrorDispatcher.dispatch, with no
 * logic of its own.
 */
package app.rx;

import rx.Emitter;

public final class Errors {

    public static final void handleError(final Emitter<?> emitter,
                                         final Throwable error) {
        ErrorDispatcher.dispatch(emitter, error);
    }
}
