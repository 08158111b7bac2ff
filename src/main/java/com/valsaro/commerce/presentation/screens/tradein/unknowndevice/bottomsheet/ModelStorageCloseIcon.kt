/*
 * Draws an outlined close icon with the accessibility label "Close" and medium end spacing from
 * the theme.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
internal fun ModelStorageCloseIcon() {
    // Uses the same icon and label as FindInSettingsCloseIcon; only the end padding is smaller,
    // medium instead of large.
    Icon(
        painter = iconPainter(TMOIcon.CLOSE_OUTLINED),
        contentDescription = "Close",
        modifier = Modifier.padding(end = TMOTheme.spacingScheme.medium)
    )
}
