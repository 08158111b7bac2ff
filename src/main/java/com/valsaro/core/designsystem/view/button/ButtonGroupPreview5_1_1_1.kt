/*
 * Renders a primary button labelled "First". Its click handler shows a "Next" toast through the
 * context given to the constructor.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

internal class ButtonGroupPreview5_1_1_1(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOPrimaryButton(
            text = "First",
            onClick = { showClickedToast(context, "Next") }
        )
    }
}
