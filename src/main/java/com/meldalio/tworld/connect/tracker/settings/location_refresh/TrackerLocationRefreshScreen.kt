package com.meldalio.tworld.connect.tracker.settings.location_refresh

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * This is a RowScope extension lambda, so it can only be placed in a Row-based slot. Padding is
 * applied before clickable, so the padded area lies outside the touch target.
 */
val locationRefreshComposable: @Composable (RowScope.() -> Unit) = {

    val languageService = LocalLanguageService.current
    val twTheme = LocalTWTheme.current
    val twValues = LocalTWValues.current
    Text(
        // string resource id
        text = languageService.getFormattedString(2132021137),
        modifier = Modifier
            .padding(horizontal = twValues.literals.q)
            .clickable(
                onClick = {  }
            ),
        color = twTheme.currentColours().f.c,
        style = twValues.literals.y0,
    )
}
