/*
 * Receives activity-resume and rating-dialog-shown events and exposes a duration that may be null.
 */
package com.instabug.library.sessionV3.ratingDialogDetection;

import android.app.Activity;

public interface RatingDialogListener {
    void onActivityResumed(Activity currentActivity);

    void onRatingDialogShown();

    Long getDuration();
}
