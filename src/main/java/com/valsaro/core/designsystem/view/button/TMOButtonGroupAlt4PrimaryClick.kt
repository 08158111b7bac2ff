/*
 * When invoked as a plain function, passes the stored context and the label "First Button" to
 * showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

internal class TMOButtonGroupAlt4PrimaryClick(private val context: Context) : () -> Unit {
    override fun invoke() {
        showClickedToast(context, "First Button")
    }
}
