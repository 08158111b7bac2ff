/*
 * Renders a chevron tertiary button labelled "First Button", wiring its onClick to the lambda
 * built by firstButtonClickFirst.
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
        onClick = firstButtonClickFirst(context)
    )
}
