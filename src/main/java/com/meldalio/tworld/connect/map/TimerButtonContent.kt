/*
 * Lays out the timer button's contents as the timer icon followed by the timer text, spaced by the
 * theme's g literal.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWTextWithHorizontalImage

@Composable
internal fun RowScope.TimerButtonContent(
    values: TWValues,
    uiState: ConnectMapUIState,
    colours: TWColours
) {
    TWTextWithHorizontalImage(
        spaceBetween = values.literals.g,
        leadingImageRef = { TimerIcon(uiState, colours) },
        trailingTextRef = { TimerText(uiState, colours) }
    )
}
