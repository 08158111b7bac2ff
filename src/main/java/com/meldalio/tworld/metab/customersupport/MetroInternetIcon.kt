package com.meldalio.tworld.metab.customersupport

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues

/**
 * Composable that displays an icon representing metro internet customer support.
 *
 * @param values The `TWValues` object providing theme-related values for consistent styling.
 */
@Composable
internal fun MetroInternetIcon(values: TWValues) {
    // The resource, padding and tint are the same as in HomeInternetIcon, so both show the same
    // icon. The null description keeps it hidden from accessibility services.
    Icon(
        modifier = Modifier.padding(bottom = values.paddings.medium),
        painter = painterResource(id = 2131234172),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours.text.primary
    )
}
