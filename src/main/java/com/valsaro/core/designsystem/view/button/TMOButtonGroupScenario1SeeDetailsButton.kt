/*
 * Composes a tertiary button with a chevron, labelled "See details", whose click shows a matching
 * toast through TMOButtonGroupScenario1SeeDetailsClick.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable

class TMOButtonGroupScenario1SeeDetailsButton(
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOTertiaryButtonWithChevron(
            text = "See details",
            onClick = TMOButtonGroupScenario1SeeDetailsClick(
                context
            ),
        )
    }
}
