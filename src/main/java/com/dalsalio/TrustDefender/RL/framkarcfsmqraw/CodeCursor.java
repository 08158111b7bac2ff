/*
 * Walks a string one UTF-16 unit at a time. hasNext compares position with the cached length, and
 * next returns the current unit as 0–65535, then advances; calling next past the end throws.
 */
package com.dalsalio.TrustDefender.RL.framkarcfsmqraw;

/**
 * Simple string scanning
 */
public final class CodeCursor {
    public final String text;
    public final int length;
    public int position;

    public CodeCursor(String source) {
        text = source;
        length = source.length();
    }

    public final boolean hasNext() {
        return position < length;
    }

    public final int next() {
        char c = text.charAt(position++);

        return c & 0xffff;
    }
}
