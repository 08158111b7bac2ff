/*
 * Wraps the Material 3 RadioButton with theme colours by default; both defaults are read from
 * LocalTWTheme during composition, so they follow whichever theme is provided above the call.
 */
package com.valsaro.payment.reusables

import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

/**
 * Stateless: selected is not stored here, so the caller must update it from onClick or the button
 * never changes.
 */
@Composable
fun TWRadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick,
    selectedColour: Color = LocalTWTheme.current.currentColours().darkBorderThick.primary
) {
    // The color parameter only sets the unselected ring; selectedColour sets the selected one.
    RadioButton(
        selected = selected,
        onClick = { onClick() },
        modifier = modifier,
        colors = RadioButtonDefaults.colors(
            selectedColor = selectedColour,
            unselectedColor = color
        )
    )
}
