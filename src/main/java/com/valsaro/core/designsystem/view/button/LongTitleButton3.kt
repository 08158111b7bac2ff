/*
 * Shows a tertiary button with a chevron and a label long enough to wrap, reporting clicks via
 * showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

@Composable
private fun LongTitleButton3(context: Context) {
    // The click handler repeats the label text.
    TMOTertiaryButtonWithChevron(text = "This button has a long title such that it may wrap",
        onClick = { context.showClickedToast("This button has a long title such that it may wrap") })
}
