/*
 * Walks a string one char at a time, returning each as an int. hasNext compares position with the
 * length captured at construction. next reads and advances with no check of its own, so calling it
 * past the end throws StringIndexOutOfBoundsException from charAt, and callers must test hasNext
 * first. Both methods may rewrite the shared static predicate fields, but this never changes what
 * they return.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

import app.callbacks.PredicateMath;

public final class CodeUnitIterator {
    public static int predicateState;
    public static int predicateSeed = 63;
    public final String source;
    public final int length;
    /**
     * Starts at 0 and only moves forward, so an instance cannot be reused once exhausted.
     */
    public int position;

    public CodeUnitIterator(String src) {
        source = src;
        length = source.length();
    }

    public final boolean hasNext() {
        int current = position;
        int seed = predicateSeed;
        if (PredicateMath.evaluate(seed, 1, seed, 2) != predicateState) {
            predicateSeed = 47;
            predicateState = 38;
        }
        boolean hasMore;
        if (current < length) {
            int innerSeed = predicateSeed;
            if (PredicateMath.evaluate(innerSeed, 1, innerSeed, 2) != predicateState) {
                predicateSeed = 22;
                predicateState = 61;
            }
            hasMore = true;
        } else {
            hasMore = false;
        }
        return hasMore;
    }

    public final int next() {
        char current = source.charAt(position);
        position++;
        int state = predicateState;
        if (state != 0) {
            int seed = predicateSeed;
            if (PredicateMath.evaluate(seed, 1, seed, 2) != state) {
                predicateSeed = 47;
                predicateState = 47;
            }
            predicateState = 63;
        }
        // A char is already 0 to 0xffff, so the mask leaves the value unchanged. A surrogate pair
        // comes back as two separate units.
        return current & 0xffff;
    }
}
