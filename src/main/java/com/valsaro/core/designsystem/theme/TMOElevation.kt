/*
 * Wraps content in a Material 3 Surface with a chosen background and shadow, in three forms: one
 * switches both values on TMOTheme.isDarkTheme, one takes fixed values, and one draws a colored
 * shadow through a modifier. A chip row lets a user pick an option index from 0 to 3. Two Int
 * extensions turn that same index into a label and a color, so the row and the extensions must
 * keep one numbering.
 */
package com.valsaro.core.designsystem.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.view.chip.TMOChipRadio
import com.valsaro.core.designsystem.view.chip.TMOChipRadioGroup

// Picks the background and shadow matching the current light or dark theme.
@Composable
fun TMOElevation(
    lightBackground: Color,
    darkBackground: Color,
    modifier: Modifier = Modifier,
    lightShadow: Dp = 0.dp,
    darkShadow: Dp = 0.dp,
    shape: Shape = RectangleShape,
    content: @Composable () -> Unit) {
    // Color and shadow read the same isDarkTheme flag, so they switch together; with the default
    // 0.dp shadows no shadow shows in either theme.
    Surface(
        modifier = modifier,
        shape = shape,
        color = if (TMOTheme.isDarkTheme) darkBackground else lightBackground,
        shadowElevation = if (TMOTheme.isDarkTheme) darkShadow else lightShadow
    ) {
        content()
    }
}

/**
 * Fixed-value form: the caller resolves color and shadow, so nothing here depends on the theme.
 */
@Composable
fun TMOElevation(
    background: Color,
    modifier: Modifier = Modifier,
    shadow: Dp = 0.dp,
    shape: Shape = RectangleShape,
    content: @Composable () -> Unit) {
    Surface(
        modifier = modifier,
        shape = shape,
        color = background,
        shadowElevation = shadow
    ) {
        content()
    }
}

/**
 * Container in [focusColor] with a shadow in [pressedColor]; the blur radius widens the shadow
 * beyond the elevation.
 */
@Composable
fun TMOElevationThemed(
    focusColor: Color,
    pressedColor: Color,
    elevation: Dp,
    blurRadius: Dp,
    shape: Shape,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit) {
    // The shadow comes from the modifier rather than from shadowElevation, so its ambient and spot
    // colors can be set; for elevation 4.dp and blurRadius 2.dp it is drawn at 6.dp.
    Surface(
        modifier = modifier.shadow(elevation + blurRadius, shape, ambientColor = pressedColor, spotColor = pressedColor),
        shape = shape,
        color = focusColor
    ) {
        content()
    }
}

/**
 * Titled row of four radio chips; a chip is checked when its index equals selectedItemState, and
 * tapping only reports the index, so the caller must store it and pass it back for the check to
 * move.
 */
@Composable
fun TMOElevationConfigurationSession(
    title: String,
    selectedItemState: Int,
    onChangeItemState: (Int) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(
                top = TMOTheme.spacingScheme.small
            )
        )
        TMOChipRadioGroup {
            // Indices 0 to 3 here must match the cases in elevationLabel and elevationColor.
            TMOChipRadio(
                label = "Close",
                checked = selectedItemState == 0,
                onCheckedChange = { onChangeItemState(0) }
            )
            TMOChipRadio(
                label = "Near",
                checked = selectedItemState == 1,
                onCheckedChange = { onChangeItemState(1) }
            )
            TMOChipRadio(
                label = "Far",
                checked = selectedItemState == 2,
                onCheckedChange = { onChangeItemState(2) }
            )
            TMOChipRadio(
                label = "None",
                checked = selectedItemState == 3,
                onCheckedChange = { onChangeItemState(3) }
            )
        }
    }
}

// Display name of an elevation option index.
@Composable
fun Int.elevationLabel(): String {
    // Any index but 0, 1 or 2, including 3 and out-of-range values, is labeled None.
    return when (this) {
        0 -> "Close"
        1 -> "Near"
        2 -> "Far"
        else -> "None"
    }
}

// Background color of an elevation option index.
@Composable
fun Int.elevationColor(): Color {
    // Index 3 (None) falls back to the theme's primary background, while any index outside 0 to 3
    // gives Color.Unspecified.
    return when (this) {
        0 -> TMOTheme.elevationScheme.closeBackground
        1 -> TMOTheme.elevationScheme.nearBackground
        2 -> TMOTheme.elevationScheme.farBackground
        3 -> TMOTheme.colorScheme.background.primary
        else -> Color.Unspecified
    }
}
