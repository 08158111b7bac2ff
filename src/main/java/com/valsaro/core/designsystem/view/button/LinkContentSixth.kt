/*
 * Composable showing a link labelled "Link", wiring its onClick to the handler linkClickSixth
 * builds from this context.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

@Composable
private fun LinkContent(
    context: Context,
) {

    TMOLinkWithOnClick(
        text = "Link",
        onClick = linkClickSixth(context)
    )
}
