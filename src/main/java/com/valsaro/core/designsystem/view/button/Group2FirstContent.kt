/*
 * Composable slot that draws a secondary button labelled "First Button", with a
 * Group2FirstClickAction built from the same Context as its click handler.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

internal class Group2FirstContent(private val context: Context) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOSecondaryButton(text = "First Button", onClick = Group2FirstClickAction(context))
    }
}
