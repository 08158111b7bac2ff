/*
 * Stores a Context for click reporting and renders a primary button labelled "First Button".
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

private class PrimaryButtonSlot3(private val context: Context) {
    /**
     * Being an operator, invoke lets the instance be called like a composable function.
     */
    @Composable
    operator fun invoke() {
        TMOPrimaryButton(
            text = "First Button",
            onClick = { showClickedToast(context, "First Button") },
        )
    }
}
