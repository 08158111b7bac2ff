/*
 * Composable slot that draws a tertiary chevron button labelled "Second Button", with a
 * Group2SecondClickAction built from the same Context as its click handler.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

internal class Group2SecondContent(private val context: Context) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOTertiaryButtonWithChevron(text = "Second Button", onClick = Group2SecondClickAction(context))
    }
}
