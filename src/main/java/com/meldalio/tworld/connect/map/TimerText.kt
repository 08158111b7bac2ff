/*
 * Draws the timer button's label from the remaining tracking time, falling back to a fixed value
 * and colouring the text by that same time.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle

@Composable
internal fun TimerText(uiState: ConnectMapUIState, colours: TWColours) {
    // At "00:00" the label shows this "15:00" in surfaceVariant. Any other value, such as "03:10",
    // is shown as is in the accent colour.
    val timer = "15:00"
    TMText(
        text = if (uiState.trackingTimeRemaining != "00:00") uiState.trackingTimeRemaining else timer,
        color = if (uiState.trackingTimeRemaining == "00:00") colours.text.surfaceVariant else colours.primary.accentColor,
        textStyle = getButtonTextStyle()
    )
}
