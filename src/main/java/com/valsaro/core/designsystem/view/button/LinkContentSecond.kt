/*
 * Renders a link labelled "Link" whose onClick is the lambda returned by linkClickSecond for this
 * context.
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
        onClick = linkClickSecond(context)
    )
}
