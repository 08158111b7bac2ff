/*
 * Builds a WindowInsetsKeyboardDetector bound to the given activity and callback, so the duration
 * tracker can create a new detector whenever a different activity resumes.
 */
package com.instabug.library.sessionV3.ratingDialogDetection

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.R)
internal class WindowInsetsDetectorFactory : KeyboardDetectorFactory {
    override fun create(
        activity: Activity,
        keyboardCallback: WindowInsetsKeyboardDetector.KeyboardStateCallback
    ): WindowInsetsKeyboardDetector {
        return WindowInsetsKeyboardDetector(activity, keyboardCallback)
    }
}
