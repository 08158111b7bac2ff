/*
 * Captures a BoxScope together with the arguments of a TMOTertiaryButtonContentRow call, so that
 * scoped composable can be invoked again as a plain parameterless composable lambda.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TMOTertiaryButtonContentRowRestart(
    private val boxScope: BoxScope,
    private val label: String,
    private val interactionSource: MutableInteractionSource,
    private val modifier: Modifier,
    private val decoration: TMOTertiaryButtonDecoration,
    private val enabled: Boolean,
    private val size: TMOTertiaryButtonSize,
    private val colorScheme: TMOTertiaryButtonColorScheme
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The stored BoxScope is the receiver because TMOTertiaryButtonContentRow is an extension
        // on BoxScope. The same interaction source object is handed on each time.
        boxScope.TMOTertiaryButtonContentRow(
            label,
            interactionSource,
            modifier,
            decoration,
            enabled,
            size,
            colorScheme
        )
    }
}
