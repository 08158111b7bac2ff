/*
 * Composable that shows a link labelled "Link"; its onClick comes from linkClickFourth, built with
 * this context.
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
        onClick = linkClickFourth(context)
    )
}
