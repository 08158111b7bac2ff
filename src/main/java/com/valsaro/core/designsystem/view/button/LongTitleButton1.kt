/*
 * Renders a secondary button whose label is long enough to wrap, and reports clicks through
 * showClickedToast.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.preview.showClickedToast

@Composable
private fun LongTitleButton1(context: Context) {
    // The click handler passes this same label string.
    TMOSecondaryButton(text = "This button has a long title such that it may wrap",
        onClick = { context.showClickedToast("This button has a long title such that it may wrap") })
}
