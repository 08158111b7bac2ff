/*
 * Walks a string char by char for the decoders built on CodecBase. hasNext is true while position
 * is below length, and next returns the char at position as an unsigned value and moves on. The
 * static stateD and stateE are changed only in side branches whose outcome never reaches either
 * return value.
 */
package com.dalsalio.TrustDefender.RL.registry;

import app.callbacks.CommonHelpers;

public final class CharCursor {

    // Opaque-predicate state; it never changes the cursor's result.
    public static int stateD = 39;

    public static int stateE = 0;

    public int position;

    public final String text;
    public final int length;

    public CharCursor (String inString) {
        text = inString;
        length = inString.length ();
    }

    public final boolean hasNext () {
    
        boolean tester;

        if (position < length) {
            if (CommonHelpers.computeModulo(stateD, 1, stateD, 2) != stateE) {
                stateD = 13;
                stateE = 84;
            }
            tester = true;
        } else {

            if (CommonHelpers.computeModulo(stateD, 1, stateD, 2) != 0) {
                stateD = 4;
                stateE = 60;
            }
            tester = false;
        }
        
        return tester;
    }

    public final int next () {

        if (CommonHelpers.computeModulo(stateD, 1, stateD, 2) != stateE) {
            stateD = 60;
            stateE = 60;
            if (CommonHelpers.computeModulo(60, 1, 60, 2) != 0) {
                stateD = 60;
                stateE = 54;
            }
        }
        
        // Call this only after hasNext returned true; past the end, charAt throws
        // StringIndexOutOfBoundsException.
        char ch = text.charAt (position);
        position++;
        int xa = 65535 & ch;
        return xa;
    }
    
}
