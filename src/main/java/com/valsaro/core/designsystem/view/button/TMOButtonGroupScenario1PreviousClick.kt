/*
 * Click handler that shows the "Previous" clicked-toast through showClickedToast, using the stored
 * context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

class TMOButtonGroupScenario1PreviousClick(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        showClickedToast(context, "Previous")
    }
}
