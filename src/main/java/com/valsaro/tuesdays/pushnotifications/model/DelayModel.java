/*
 * Serializable timing settings: a repeat flag, false unless set, and a Calendar start time, which
 * is Serializable.
 */
package com.valsaro.tuesdays.pushnotifications.model;

import java.io.Serializable;
import java.util.Calendar;

public class DelayModel implements Serializable {
    private boolean isRepeatable;
    private Calendar startTime;

    public boolean isRepeatable() {

        return isRepeatable;
    }

    public Calendar getStartTime() {
        return startTime;
    }
}
