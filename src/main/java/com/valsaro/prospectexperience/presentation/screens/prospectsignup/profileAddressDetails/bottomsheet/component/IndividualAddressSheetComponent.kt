/*
 * Renders a full-width column holding the magenta design-system theme, whose dark or light variant
 * follows the device's system setting.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.bottomsheet.component

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOThemeMagenta

@Composable
internal fun NetworkpassIndividualAddressFormSheet1() {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The dark-theme flag is read during composition, so it reflects the system setting at the
        // time this composable runs.
        TMOThemeMagenta(
            darkTheme = isSystemInDarkTheme()
        ) {
        }
    }
}
