/*
 * Renders a second "Learn more" link wired to TMOButtonGroupScenario1LearnMoreSecondClick, so each
 * link in the scenario gets its own handler instance.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

class TMOButtonGroupScenario1LearnMoreSecondLink(
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOLinkWithOnClick(
            text = "Learn more",
            onClick = TMOButtonGroupScenario1LearnMoreSecondClick(context),
        )
    }
}
