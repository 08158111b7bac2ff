/*
 * Callback contract that reports a rating dialog being attached to an activity, its dismissal
 * type, or an error message.
 */
package com.instabug.library.sessionV3.ratingDialogDetection;

import android.app.Activity;

public interface RatingDialogCallback {
    void onDialogAttached(Activity dialogActivity);

    void onDialogDismissed(String dismissType);

    void onDialogError(String errorMessage);
}
