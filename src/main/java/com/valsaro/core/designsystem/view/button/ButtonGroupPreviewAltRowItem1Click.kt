/*
 * Click handler that shows the clicked toast for "First Button", using the context given at
 * construction.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

class ButtonGroupPreviewAltRowItem1Click(private val context: Context) : () -> Unit {
    override fun invoke() {
        showClickedToast(context, "First Button")
    }
}
