/*
 * Click handler that shows the "Next" clicked-toast, using the context captured at construction.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

class TMOButtonGroupScenario1NextClick(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        showClickedToast(context, "Next")
    }
}
