/*
 * Composable slot that draws a secondary button labelled "Second Button", with a
 * Group1SecondClickAction built from the same Context as its click handler.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

internal class Group1SecondContent(private val context: Context) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOSecondaryButton(text = "Second Button", onClick = Group1SecondClickAction(context))
    }
}
