package com.dorrotro.android.client.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Semaphore;

/**
 * A class for implementation of promise pattern.
 *
 * Listener.onDone() always runs on the main (UI) thread. Listeners can be attached
 * both before or after the promise is settled. Each then()/error() call returns the next
 * promise in the chain, which is settled with the result of the listener:
 * chain = promise.then(listener1).then(listener2).error(listener3)
 *
 * If a listener returns another Promise, the outcome of that promise is forwarded to the
 * next promise in the chain.
 */

public class Promise {

    public Promise next;
    public Listener listener;
    public Type type;
    public Object value;
    /**
     * None until settled. A promise settles only once; a second settle throws.
     */
    public Type state = Type.None;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public enum Type {
        None, Then, Error
    }

    public class HandleListenerRunnable implements Runnable {
        /**
         * Starts with no permits. It is released in finally, so the waiting caller wakes even if
         * the listener throws.
         */
        public final Semaphore done = new Semaphore(0, true);

        @Override
        public void run() {
            try {
                final Promise origin = Promise.this;
                Object value = origin.value;

                // Both attach and settle dispatch, so the listener fires on whichever of the two
                // happens second. On a type mismatch, the state and value pass to next unchanged,
                // so a rejection skips then() listeners. A listener's result settles next with the
                // same state, so an error() result stays a rejection.
                if (origin.type == origin.state) {
                    value = origin.listener.onDone(value);

                    // A returned promise forwards its outcome to the next promise of this chain.
                    if (value instanceof Promise) {
                        Promise choice = (Promise) value;

                        // search to end of chain and append chained promise result to outer promise
                        while (choice.next != null) {
                            choice = choice.next;
                        }

                        final Promise promise = choice.then(new Listener() {
                            @Override
                            public Object onDone(Object value) {
                                origin.next.resolve(value);
                                return value;
                            }
                        });

                        promise.error(new Listener() {
                            @Override
                            public Object onDone(Object value) {
                                origin.next.reject(value);
                                return value;
                            }
                        });

                        // next is settled later by the forwarding listeners, not here.
                        return;
                    }
                }

                if (origin.next != null) {
                    origin.next.settle(origin.state, value);
                }

            } finally {
                done.release();
            }
        }

    }

    public final Promise attach(Type type, @NonNull Listener listener) {
        // Only one listener per promise; further listeners go on the returned promise.
        if (next != null)
            throw new IllegalStateException("Listener must be added at end of chain");

        this.listener = listener;
        this.type = type;
        this.next = new Promise();
        dispatch();
        return next;
    }

    public final void dispatch() {
        HandleListenerRunnable runnable = new HandleListenerRunnable();

        // runs directly on the main thread, otherwise posts to it and waits for completion
        if (Looper.myLooper() == Looper.getMainLooper())
            runnable.run();
        else
            handler.post(runnable);

        try {
            // Off the main thread, the caller blocks until the listener has run.
            runnable.done.acquire();
        } catch (InterruptedException e) {
            throw new IllegalStateException("Problem during wait", e);
        }
    }

    public final void settle(@NonNull Type type, Object value) {
        if (state != Type.None)
            throw new IllegalStateException("Promise is already settled");

        this.state = type;
        this.value = value;
        dispatch();
    }

    // Attaches a listener that runs when this promise is rejected.
    public Promise error(@NonNull Listener listener) {
        return this.attach(Type.Error, listener);
    }

    public void reject(Object value) {
        settle(Type.Error, value);
    }

    public void resolve(Object value) {
        settle(Type.Then, value);
    }

    // Attaches a listener that runs when this promise is resolved.
    public Promise then(@NonNull Listener listener) {
        return this.attach(Type.Then, listener);
    }

    public interface Listener {
        /**
         * Called on the main thread with the value the promise was settled with.
         *
         * @param value The value passed to resolve() or reject()
         * @return The value for the next promise in the chain, or a Promise whose outcome
         * is forwarded to it.
         */
        @Nullable
        Object onDone(@Nullable Object value);
    }

}
