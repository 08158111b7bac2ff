/*
 * Renders a "Learn more" link whose click shows a toast through
 * TMOButtonGroupScenario1LearnMoreClick, built with the held context each time this composes.
 */
package com.valsaro.core.designsystem.view.button

import android.content.Context
import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.view.link.TMOLinkWithOnClick

class TMOButtonGroupScenario1LearnMoreLink(
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TMOLinkWithOnClick(
            text = "Learn more",
            onClick = TMOButtonGroupScenario1LearnMoreClick(context),
        )
    }
}
