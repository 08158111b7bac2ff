package com.valsaro.core.designsystem.theme.colors

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * Colours particular to single components: icons, toggles, snack bars, cards and the secondary
 * button.
 */
@Immutable
data class ComponentColors(
    val iconBrand: Color,
    val iconBrandPressed: Color,
    val iconDisabled: Color,
    val toggleTrackChecked: Color,
    val toggleTrackCheckedPressed: Color,
    val toggleTrackCheckedDisabled: Color,
    val toggleTrackUnchecked: Color,
    val toggleTrackUncheckedPressed: Color,
    val toggleTrackUncheckedDisabled: Color,
    val toggleThumb: Color,
    val toggleThumbDisabled: Color,
    val snackbar: Color,
    val snackbarDecoration: Color,
    val cardBackground: Color,
    val secondaryButtonIcon: Color,
    val secondaryButtonIconPressed: Color,
    val secondaryButtonIconDisabled: Color,
    val secondaryButtonBackgroundPressed: Color,
)
