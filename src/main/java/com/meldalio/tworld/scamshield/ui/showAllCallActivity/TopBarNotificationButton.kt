/*
 * Draws the notification bell icon in the top bar only while uiState.shouldShowNotificationBell is
 * true; otherwise it emits nothing. Like the other top bar pieces, it runs as a RowScope
 * extension.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.reusables.buttons.TWIconButton
import com.meldalio.tworld.reusables.buttons.TWIconButtonType
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class TopBarNotificationButton(
    val uiState: ShowCallActivityState,
    val languageService: LanguageService,
) {
    @Composable
    operator fun RowScope.invoke() {
        // The icon resource comes from the scamshieldinterface module's R, not from this module's
        // R, which supplies the description string below.
        val icNotification: Int = com.meldalio.scamshieldinterface.R.drawable.ic_notification
        if (uiState.shouldShowNotificationBell) {
            // Role.Button lets accessibility services announce the icon as a button, and the test
            // tag identifies it in UI tests.
            TWIconButton(
                modifier = Modifier
                    .semanticModifier(
                        contentDescription = languageService.getFormattedString(R.string.scam_shield_call_activity_top_bar_notification_button_content_description),
                        testTag = "scam_shield_call_activity_button_top_bar_notification",
                        role = Role.Button
                    ),
                iconButtonType = TWIconButtonType.IconButton,
                iconId = icNotification
            )
        }
    }
}
