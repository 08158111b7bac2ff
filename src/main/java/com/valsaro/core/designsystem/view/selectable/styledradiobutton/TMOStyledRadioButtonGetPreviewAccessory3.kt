/*
 * Invokes showClickedToast with the held context and the label followed by " button", for use as a
 * preview click handler.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

private class TMOStyledRadioButtonGetPreviewAccessory3(
    private val label: String,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        showClickedToast(context, label + " button")
    }
}
