/*
 * Shows a wrapping-length label on a secondary button, and each click calls showClickedToast with
 * that label.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

@Composable
private fun LongTitleButton2(context: Context) {
    // Label and click text must be kept in sync by hand.
    TMOSecondaryButton(text = "This button has a long title such that it may wrap",
        onClick = { context.showClickedToast("This button has a long title such that it may wrap") })
}
