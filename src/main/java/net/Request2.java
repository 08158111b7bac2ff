package net;

import io.reactivex.ObservableEmitter;

import java.util.SortedSet;
import java.util.concurrent.Callable;

/**
 * All fields are public and mutable, with no synchronization; they start as null or false.
 */
public class Request2 {
    public ObservableEmitter emitter;
    public Object value;
    public String message;
    public boolean enabled;

    public boolean ready;

    public Callable callable;

    public Request2() {
        // Reading the shared set makes sure its holder class is initialized
        SortedSet pending = RequestPool.pending;
    }

    public static final class Holder {}
}
