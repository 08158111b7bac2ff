/*
 * Watches an activity's decor view for IME inset changes and reports keyboard visibility changes
 * with a monotonic timestamp in microseconds. Constructing it installs the listener, which
 * replaces any listener already on that decor view. The activity is held weakly so it can still be
 * collected.
 */
package com.instabug.library.sessionV3.ratingDialogDetection

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowInsets
import androidx.annotation.RequiresApi
import java.lang.ref.WeakReference

@RequiresApi(Build.VERSION_CODES.R)
internal class WindowInsetsKeyboardDetector(
    activity: Activity,
    private val callback: KeyboardStateCallback
) {

    val activityRef = WeakReference(activity)

    init {
        val insetsListener = View.OnApplyWindowInsetsListener { view, insets ->
            val isVisible = insets.isVisible(WindowInsets.Type.ime())
            // Only transitions reach the callback, so repeated inset passes with the same
            // visibility add no events.
            if (isVisible != keyboardVisible) {
                keyboardVisible = isVisible
                callback.onKeyboardStateChanged(System.nanoTime() / 1000, isVisible)
            }
            // Passing the insets on keeps the view's default inset handling.
            view.onApplyWindowInsets(insets)
        }
        activityRef.get()?.window?.decorView?.setOnApplyWindowInsetsListener(insetsListener)
    }

    var keyboardVisible: Boolean = false
        private set

    interface KeyboardStateCallback {
        fun onKeyboardStateChanged(timestamp: Long, isKeyboardVisible: Boolean)
    }
}
