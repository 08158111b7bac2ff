/*
 * Draws a Material 3 radio button coloured from the theme's radio button colours, which it reads
 * through LocalTWTheme. The caller supplies the selection, enabled and pressed state.
 */
package com.valsaro.commerce.presentation.components.radiobutton

import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

/**
 * Passing onClick = null leaves the button with no click handling of its own, so a surrounding
 * element must toggle selection and report presses.
 */
@Composable
fun TMORadioButtonIcon(selected: Boolean,
                    enabled: Boolean,
                    modifier: Modifier = Modifier,
                    isPressed: Boolean = false
){
    // Reading the composition local here means the button recomposes when the provided theme
    // changes.
    val color = LocalTWTheme.current.currentColours.radioButtonColours
    // While pressed, the pressed variants of the enabled colours are used.
    RadioButton(selected = selected, onClick = null, modifier=modifier, enabled = enabled,
        colors = RadioButtonDefaults.colors(
            selectedColor = if (isPressed) color.selectedPressed else color.selected,
            unselectedColor = if (isPressed) color.unselectedPressed else color.unselected,
            disabledSelectedColor = color.disabledSelected,
            disabledUnselectedColor = color.disabledUnselected
        ))
}
