package com.meldalio.tworld.metab.customersupport

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues

/**
 * A composable function that displays an icon for the home internet service.
 *
 * The icon has a bottom padding taken from the paddings in [TWValues].
 *
 * @param values A [TWValues] object containing theme-related values, including padding.
 *
 */
@Composable
internal fun HomeInternetIcon(values: TWValues) {
    // The null contentDescription marks the icon as decorative, so accessibility services skip it.
    // The tint uses the theme's primary text colour, which is also the row titles' colour.
    Icon(
        modifier = Modifier.padding(bottom = values.paddings.medium),
        painter = painterResource(id = 2131234172),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours.text.primary
    )
}
