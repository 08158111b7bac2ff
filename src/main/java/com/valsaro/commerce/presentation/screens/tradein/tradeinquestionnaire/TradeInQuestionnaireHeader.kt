/*
 * Draws a full-width header that shows the given trade-in message as a centered, bold heading on
 * the primary background colour, with a preview that renders it using a sample sentence.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.boldBodyTextStyle
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The caller's modifier goes to the Surface, and fillMaxWidth is appended so the header spans the
 * available width.
 */
@Composable
fun TradeInQuestionnaireHeader(
    tradeInMessage: String,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = TMOTheme.colorScheme.background.primary,
    ) {
        // Padding is applied only at the start edge, so the text is centered within the width left
        // after that spacing.
        Column(
            modifier = Modifier.padding(start = TWValues.spacing.horizontal),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The heading semantics let accessibility services treat this text as a heading, and
            // its colour comes from the current TW theme.
            TWText(
                text = tradeInMessage,
                modifier = Modifier.semantics { heading() },
                style = boldBodyTextStyle.copy(
                    color = LocalTWTheme.current.currentColours.text.primary,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Uses the default modifier.
 */
@Preview
@Composable
fun TradeInQuestionnaireHeaderPreview() {
    TradeInQuestionnaireHeader(
        tradeInMessage = "Even with damage, your trade-in device may still qualify for great deals.",
    )
}
