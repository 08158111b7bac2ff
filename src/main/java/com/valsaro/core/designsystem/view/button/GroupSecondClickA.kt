package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

/**
 * Click handler for the "Second Button" entry of the button group preview.
 *
 * @param context context passed to [showClickedToast]
 */
internal class GroupSecondClickA(private val context: Context) : () -> Unit {
    /**
     * Shows "Second Button", the label GroupSecondButtonA displays, so the toast matches the
     * tapped button.
     */
    override fun invoke() {
        context.showClickedToast("Second Button")
    }
}
