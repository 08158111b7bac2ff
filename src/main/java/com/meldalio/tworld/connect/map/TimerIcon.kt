/*
 * Draws the timer button's alarm icon, choosing its description and tint from the remaining
 * tracking time.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours

@Composable
internal fun TimerIcon(uiState: ConnectMapUIState, colours: TWColours) {
    // At "00:00" the description reads this "15:00" and the tint is surfaceVariant. Any other
    // value, such as "07:42", is read as is in the accent colour.
    val timer = "15:00"
    Icon(
        painter = painterResource(id = R.drawable.ic_andale_app_alarm),
        contentDescription = if (uiState.trackingTimeRemaining != "00:00") uiState.trackingTimeRemaining else timer,
        tint = if (uiState.trackingTimeRemaining == "00:00") colours.text.surfaceVariant else colours.primary.accentColor
    )
}
