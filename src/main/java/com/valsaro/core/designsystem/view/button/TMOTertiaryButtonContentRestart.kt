/*
 * Holds every argument of one TMOTertiaryButtonContent call so that the same call can be replayed
 * later as a parameterless composable lambda.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TMOTertiaryButtonContentRestart(
    private val label: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val decoration: TMOTertiaryButtonDecoration,
    private val enabled: Boolean,
    private val size: TMOTertiaryButtonSize,
    private val colorScheme: TMOTertiaryButtonColorScheme,
    private val onClickLabel: String?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The arguments are passed by position, so their order here has to follow the parameter
        // order of TMOTertiaryButtonContent.
        TMOTertiaryButtonContent(
            label,
            onClick,
            modifier,
            decoration,
            enabled,
            size,
            colorScheme,
            onClickLabel
        )
    }
}
