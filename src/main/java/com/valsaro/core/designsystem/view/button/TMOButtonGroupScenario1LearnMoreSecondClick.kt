/*
 * Second "Learn more" click handler that behaves like the first, showing the "Learn more" toast
 * with the held context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

class TMOButtonGroupScenario1LearnMoreSecondClick(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        showClickedToast(context, "Learn more")
    }
}
