/*
 * Wraps a downstream Observer so that onNext, onError and onComplete reach it one at a time, even
 * when called from several threads. A thread that finds no delivery in progress sets emitting and
 * calls downstream directly. Threads that arrive meanwhile wrap their event with NotificationLite
 * and append it to a queue under the lock. The delivering thread then calls drainQueue, which
 * replays queued batches until none remain or a terminal event is sent. The volatile done flag
 * lets late calls return early without taking the lock.
 */
package app.rx2;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.Observer;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;

/**
 * Serializes access to the onNext, onError and onComplete methods of a downstream
 * Observer.
 * <p>
 * Note that onSubscribe is not serialized and should itself be
 * thread safe as per the {@link Observer} protocol.
 * @param <T> the value type
 *
 */
public final class SerializedObserver<T> implements Observer<T>, Disposable {
    final Observer<? super T> downstream;
    final boolean delayError;
    Disposable upstream;
    /**
     * True while one thread is calling downstream. Other threads queue their events instead of
     * calling it.
     */
    boolean emitting;
    /**
     * Created lazily with capacity 4 per segment, and swapped out whole by drainQueue.
     */
    AppendOnlyLinkedArrayList<Object> queue;
    /**
     * Volatile so the unlocked early checks see a terminal state set by another thread.
     */
    volatile boolean done;

    public SerializedObserver(final Observer<? super T> downstream) {
        this(downstream, false);
    }

    public SerializedObserver(Observer<? super T> downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void onComplete() {
        // Unlocked fast exit, checked again under the lock because another thread may finish
        // first.
        if (done) {
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }
            // Another thread is delivering, so the completion is queued and that thread's drain
            // loop sends it.
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            done = true;
            emitting = true;
        }

        // emitting and done both stay true from here on, so every later call returns early.
        downstream.onComplete();
    }

    @Override
    public void onSubscribe(final Disposable d) {
        // Only the first Disposable is accepted; DisposableHelper.validate refuses a second one.
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(final T t) {
        if (done) {
            return;
        }
        // A null value cancels upstream and is turned into an onError with a NullPointerException.
        if (t == null) {
            upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }

        downstream.onNext(t);

        // Sends anything other threads queued while this thread was inside downstream.onNext.
        drainQueue();
    }

    // Replays queued notifications until the queue is empty or a terminal event was delivered
    void drainQueue() {
        AppendOnlyLinkedArrayList<Object> q;
        // Loops because new events can be queued while a batch is being delivered outside the
        // lock.
        for (; ; ) {
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                // Takes the whole batch and clears the field under the lock, so producers start a
                // new queue.
                queue = null;
            }

            // accept returns true after delivering a terminal event. emitting then stays true, so
            // nothing further is sent.
            if (q.accept(downstream)) {
                return;
            }
        }
    }

    @Override
    public void onError(final Throwable t) {
        // Errors after termination go to the global RxJavaPlugins handler instead of downstream.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean reportError;

        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                if (emitting) {
                    done = true;
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<Object>(4);
                        queue = q;
                    }
                    Object err = NotificationLite.error(t);
                    // With delayError the error goes after the queued values. Otherwise it is
                    // placed in the first slot, so the drain sends it before the remaining queued
                    // values, which are then not delivered.
                    if (delayError) {
                        q.add(err);
                    } else {
                        q.setFirst(err);
                    }
                    return;
                }
                reportError = false;
                done = true;
                emitting = true;
            }
        }

        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void dispose() {
        // Passes straight through to upstream, so onSubscribe must have run first.
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }
}
