/*
 * Callback that receives an AnrIncident through onAnr when one is reported.
 */
package com.instabug.anr;

import com.instabug.anr.model.AnrIncident;

public interface AnrListener {
    void onAnr(AnrIncident anrIncident);
}
