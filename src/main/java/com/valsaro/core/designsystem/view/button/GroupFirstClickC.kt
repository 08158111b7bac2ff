package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

/**
 * Click handler for the "First Button" entry of the button group preview.
 *
 * @param context context passed to [showClickedToast]
 */
internal class GroupFirstClickC(private val context: Context) : () -> Unit {
    /**
     * Shows "First Button", the label GroupFirstButtonC displays, so the toast matches the tapped
     * button.
     */
    override fun invoke() {
        context.showClickedToast("First Button")
    }
}
