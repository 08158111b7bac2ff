/*
 * An instance called from composition shows a TMOTertiaryButtonWithChevron reading "Third Button",
 * whose click passes the captured context and that label to showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

private class TMOButtonGroupThirdB(val context: Context) {
    @Composable
    operator fun invoke() {
        TMOTertiaryButtonWithChevron(
            text = "Third Button",
            onClick = { showClickedToast(context, "Third Button") },
        )
    }
}
