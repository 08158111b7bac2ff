package net;

import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Holds the shared set of pending requests that Request2 touches when it is created.
 */
public final class RequestPool {
    public static final SortedSet pending = new TreeSet();
}
