/*
 * Invokes showClickedToast with the held context and the label followed by " icon button", for an
 * icon-button preview click.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

private class TMOStyledRadioButtonGetPreviewAccessory4(
    private val label: String,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        showClickedToast(context, label + " icon button")
    }
}
