/*
 * Draws a link from the link package labelled "Link"; each call of invoke wraps the context in a
 * new TMOButtonGroupLinkClick for its click.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

private class TMOButtonGroupLink(private val context: Context) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOLinkWithOnClick(
            text = "Link",
            onClick = TMOButtonGroupLinkClick(context)
        )
    }
}
