/*
 * Composable drawing a chevron tertiary button labelled "First Button"; clicks run the handler
 * returned by firstButtonClickThird.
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
        onClick = firstButtonClickThird(context)
    )
}
