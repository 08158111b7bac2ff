/*
 * Composable that shows a chevron tertiary button labelled "First Button", whose click handler
 * comes from firstButtonClickFifth.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

@Composable
private fun FirstButtonContent(
    context: Context,
) {

    TMOTertiaryButtonWithChevron(
        text = "First Button",
        onClick = firstButtonClickFifth(context)
    )
}
