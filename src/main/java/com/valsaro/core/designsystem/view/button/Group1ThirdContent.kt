/*
 * Composable slot that draws a tertiary chevron button labelled "Third Button", with a
 * Group1ThirdClickAction built from the same Context as its click handler.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

internal class Group1ThirdContent(private val context: Context) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOTertiaryButtonWithChevron(text = "Third Button", onClick = Group1ThirdClickAction(context))
    }
}
