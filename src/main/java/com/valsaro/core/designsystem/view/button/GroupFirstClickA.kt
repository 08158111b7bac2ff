package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

/**
 * Click handler for the "First Button" entry of the button group preview.
 *
 * @param context context passed to [showClickedToast]
 */
internal class GroupFirstClickA(private val context: Context) : () -> Unit {
    /**
     * Shows "First Button", the label GroupFirstButtonA displays, so the toast matches the tapped
     * button.
     */
    override fun invoke() {
        context.showClickedToast("First Button")
    }
}
