/*
 * Same cursor as CharCursor without the static guard updates: hasNext compares position with the
 * cached length, and next returns the char at position before advancing it.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

public final class CharStream {
    public int position;
    public final String text;
    public final int length;

    public CharStream(String txt) {
        this.text = txt;
        this.length = txt.length();
    }

    public final boolean hasNext() {
        if (this.position < this.length) {
            return true;
        }
        return false;
    }

    public final int next() {
        int i = this.text.charAt(this.position) & 65535;
        this.position++;
        return i;
    }
}
