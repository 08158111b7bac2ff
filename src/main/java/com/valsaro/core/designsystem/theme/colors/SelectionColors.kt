package com.valsaro.core.designsystem.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colours of the loading indicators: the moving arc and the track under it.
 */
@Immutable
data class LoaderColors(
    val indicator: Color,
    val track: Color,
)

/**
 * Colours of the selection controls (styled radio buttons, checkboxes) in their resting, pressed
 * and disabled states.
 */
@Immutable
data class SelectionControlColors(
    val background: Color,
    val pressedBackground: Color,
    val disabledBackground: Color,
    val selectedBorder: Color,
    val pressedSelectedBorder: Color,
    val disabledSelectedBorder: Color,
    val unselectedBorder: Color,
    val pressedUnselectedBorder: Color,
    val disabledUnselectedBorder: Color,
)

/**
 * Colours of the text and icons drawn on the selection controls.
 */
@Immutable
data class ForegroundColors(
    val selectionTitle: Color,
    val selectionTitlePressed: Color,
    val selectionTitleDisabled: Color,
    val selectionIconDisabled: Color,
)

/**
 * Colours of the checkbox: its border and fill at rest, pressed and disabled, and the check mark.
 */
@Immutable
data class SelectionColors(
    val border: Color,
    val borderPressed: Color,
    val borderDisabled: Color,
    val fill: Color,
    val fillPressed: Color,
    val fillDisabled: Color,
    val checkmark: Color,
)

/**
 * Colours of the icon buttons: the grey background and the icon, each enabled, pressed and
 * disabled.
 */
@Immutable
data class IconButtonColors(
    val grayEnabled: Color,
    val grayPressed: Color,
    val grayDisabled: Color,
    val contentEnabled: Color,
    val contentPressed: Color,
    val contentDisabled: Color,
)
