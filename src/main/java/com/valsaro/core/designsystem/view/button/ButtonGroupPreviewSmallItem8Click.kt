/*
 * Click handler that shows the clicked toast for "Second Button", using the context given at
 * construction.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

class ButtonGroupPreviewSmallItem8Click(private val context: Context) : () -> Unit {
    override fun invoke() {
        showClickedToast(context, "Second Button")
    }
}
