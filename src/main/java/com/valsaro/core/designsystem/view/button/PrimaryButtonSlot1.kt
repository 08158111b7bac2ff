/*
 * Holds a Context and draws a "First Button" primary button whose clicks are reported through it.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

private class PrimaryButtonSlot1(private val context: Context) {
    /**
     * As an operator, invoke lets an instance be called as slot() inside composable content.
     */
    @Composable
    operator fun invoke() {
        TMOPrimaryButton(
            text = "First Button",
            onClick = { showClickedToast(context, "First Button") },
        )
    }
}
