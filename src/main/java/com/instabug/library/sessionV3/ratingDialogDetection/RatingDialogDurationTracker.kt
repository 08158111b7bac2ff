package com.instabug.library.sessionV3.ratingDialogDetection

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi
import java.lang.ref.WeakReference

/**
 * Tracks how long the keyboard was visible after the rating dialog was shown.
 *
 * Accumulates total visible duration across multiple keyboard show/hide cycles.
 */
@RequiresApi(Build.VERSION_CODES.R)
internal class RatingDialogDurationTracker(private val factory: KeyboardDetectorFactory) :
    RatingDialogListener, WindowInsetsKeyboardDetector.KeyboardStateCallback {

    private var detectorRef: WeakReference<WindowInsetsKeyboardDetector?>? = null
    private var keyboardStartTime: Long? = null
    private var totalKeyboardDurationMicros: Long = 0L

    /**
     * Detaches any previous detector's listener and zeroes the totals, so each dialog measures
     * only its own keyboard time.
     */
    override fun onRatingDialogShown() {
        detectorRef?.get()?.let {
            it.activityRef.get()?.window?.decorView?.setOnApplyWindowInsetsListener(null)
        }
        detectorRef = null

        // Reset state
        keyboardStartTime = null
        totalKeyboardDurationMicros = 0L
    }

    /**
     * A second show overwrites the start, and a hide with no recorded start adds nothing. Example:
     * shown at 2_000 and hidden at 5_000 adds 3_000 µs.
     */
    override fun onKeyboardStateChanged(timestamp: Long, isKeyboardVisible: Boolean) {
        if (isKeyboardVisible) {
            keyboardStartTime = timestamp
        } else {
            keyboardStartTime?.takeIf { it > 0 }?.let { startedAt ->
                totalKeyboardDurationMicros += timestamp - startedAt
                keyboardStartTime = null
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Creates a detector only when none is attached to the resumed activity.
        val current = detectorRef?.get()
        if (current == null || current.activityRef.get() !== activity) {
            current?.activityRef?.get()?.window?.decorView?.setOnApplyWindowInsetsListener(null)
            detectorRef = WeakReference(factory.create(activity, this))
        }
    }

    /**
     * Null when no keyboard time was accumulated.
     */
    override fun getDuration(): Long? =
        totalKeyboardDurationMicros.takeIf { it > 0 }
}
