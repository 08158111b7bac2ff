/*
 * Draws a bell icon in a top-bar row only when the state's shouldShowNotificationBell flag is set.
 * The icon has no click handler, so it only shows status. It is tinted with the accent border
 * colour, padded at the end by a themed value, and tagged for tests.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class TopBarNotificationIcon(
    private val uiState: ScamShieldLandingPageState,
    private val languageService: LanguageService,
    private val colours: TWColours,
    private val values: TWValues
) {
    @Composable
    operator fun RowScope.invoke() {
        // When the flag is false, nothing is emitted, so the row keeps no space for the icon.
        if (uiState.shouldShowNotificationBell) {
            Icon(
                painter = painterResource(R.drawable.ic_bell),
                contentDescription = languageService.getFormattedString(
                    R.string.scamshield_landing_page_top_bar_notification_button_content_description
                ),
                tint = colours.text.accentBorderThick,
                modifier = Modifier.padding(
                    end = values.literals.endPadding.value.dp
                ).semanticModifier(
                    testTag = "scamshield_landing_page_button_top_bar_notification"
                )
            )
        }
    }
}
