/*
 * Cursor with no side state. Callers loop while position is below length, and next returns the
 * char as 0..65535 and advances.
 */
package com.dalsalio.TrustDefender.RL.registry;

public final class SimpleCharCursor {
    public int position;

    public final String text;
    public final int length;

    public SimpleCharCursor (String inString) {
        text = inString;
        length = inString.length();
    }

    public final int next () {
        char ch = text.charAt (position);
        position++;
        int xa = 0xFFFF & (int) ch;
        return xa;
    }
}
