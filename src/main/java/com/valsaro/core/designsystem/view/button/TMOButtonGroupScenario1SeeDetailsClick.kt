/*
 * Shows the "See details" clicked-toast using the stored context when invoked as the See details
 * button's onClick.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import com.valsaro.core.designsystem.preview.showClickedToast

class TMOButtonGroupScenario1SeeDetailsClick(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        showClickedToast(context, "See details")
    }
}
