/*
 * Click handler that, on each call, passes its held Context and the label "First Button" to
 * showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal class Group2FirstClickAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        showClickedToast(context, "First Button")
    }
}
