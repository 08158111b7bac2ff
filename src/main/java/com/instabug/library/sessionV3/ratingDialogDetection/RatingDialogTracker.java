/*
 * Contract for looking up stored values by duration and key, for resetting, and for recording the
 * last shown time.
 */
package com.instabug.library.sessionV3.ratingDialogDetection;

public interface RatingDialogTracker {
    String getStoredValue(long duration, String key);

    void reset();

    void setLastShownTime(long ratingLastShownTime);
}
