/*
 * Walks a string one UTF-16 char at a time, giving each as an int from 0 to 65535; the decoders
 * read their input through it by calling hasNext before each next. The static guard fields may be
 * rewritten on each call, but they never change what hasNext or next returns.
 */
package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

import app.callbacks.FormatUtils;

public final class CharCursor {
    public static int guardD = 85;
    public static int guardE = 1;
    public static int guardF = 0;
    public int position;
    public final int length;
    public final String text;

    public CharCursor(String s) {
        this.text = s;
        // The length is cached once, and a null string throws NullPointerException here.
        this.length = s.length();
    }

    public final boolean hasNext() {
        int i = guardD;
        if (FormatUtils.computeModulo(i, guardE, i, 2) != guardF) {
            guardD = 22;
            guardF = 30;
        }
        i = guardD;
        if (FormatUtils.computeModulo(guardE, i, i, 2) != guardF) {
            guardD = 25;
            guardF = 44;
        }
        if (this.position < this.length) {
            return true;
        }
        return false;
    }

    public final int next() {
        // next has no bounds check: once position reaches length, charAt throws
        // StringIndexOutOfBoundsException.
        int next = this.text.charAt(this.position) & 65535;
        int i = guardD;
        if (FormatUtils.computeModulo(guardE, i, i, 2) != 0) {
            guardD = 46;
            guardE = 44;
        }
        this.position++;
        i = guardD;
        if (FormatUtils.computeModulo(guardE, i, i, 2) != 0) {
            guardD = 12;
            guardE = 30;
        }
        return next;
    }
}
