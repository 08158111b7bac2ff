package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

/**
 * Click handler for the "Third Button" entry of the button group preview.
 *
 * @param context context passed to [showClickedToast]
 */
internal class GroupThirdClickA(private val context: Context) : () -> Unit {
    /**
     * Shows "Third Button", the label GroupThirdButtonA displays, so the toast matches the tapped
     * button.
     */
    override fun invoke() {
        context.showClickedToast("Third Button")
    }
}
