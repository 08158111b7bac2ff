/*
 * Draws the trailing actions of the global top bar: a notification bell that always shows,
 * followed by a chat entry box whose icon and spinner depend on ConnectMapUIState. Both taps go
 * through debounceClickable and report to handleAction. The bell sends Notification, and the chat
 * icon sends StartLPChat carrying the Activity given to the constructor. All state comes from the
 * uiState held since construction.
 */
package com.meldalio.tworld.connect.map

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.utils.debounceClickable
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * languageService supplies the icons' content descriptions, while the semantics labels are read
 * from LocalLanguageService during composition.
 */
internal class TopBarGlobalTopBarConfig2(
    private val languageService: LanguageService,
    private val colours: TWColours,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val uiState: ConnectMapUIState,
    private val activity: Activity
) {
    /**
     * Runs inside the caller's row and emits the bell before the chat box, so the bell comes first
     * in the row's order.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        // Top and end padding only, with an always-enabled click that sends
        // ConnectMapEvents.Notification and no other event.
        val bellModifier = Modifier
        .padding(
            top = LocalTWValues.current.paddings.iconPadding,
            end = LocalTWValues.current.paddings.iconPadding
        )
        .semanticModifier(
            label = LocalLanguageService.current.getFormattedString(R.string.hbb_notification_button),
            testTag = "imageview_global_notifications",
            role = Role.Button
        )
        .debounceClickable(
        enabled = true,
        onClick = {
            handleAction(ConnectMapEvents.Notification)
        }
        )


        // Tinted with the primary text colour, unlike the chat icon, which keeps its drawable's
        // own colours.
        Icon(
            painter = painterResource(R.drawable.ic_alert_bell),
            contentDescription = languageService.getFormattedString(R.string.home_notifications_title),
            modifier = bellModifier,
            tint = colours.text.primary
        )
        // Chat bot entry: icon variant depends on unread messages, spinner while the chat loads
        val chatModifier = Modifier
            .wrapContentSize()
        // The Box lets the spinner draw over the chat icon; the spinner overrides the TopStart
        // default with its own Center alignment.
        Box(
            modifier = chatModifier,
            contentAlignment = Alignment.TopStart
        ) {

            // With == true, only an explicit true shows the chat icon; a false value, or null if
            // the type allows it, leaves the Box without an icon.
            if (uiState.enableChatBot == true) {
                // Tapping sends StartLPChat with the Activity passed to the constructor.
                val chatBellModifier = Modifier
                    .padding(
                        top = LocalTWValues.current.paddings.iconPadding,
                        end = LocalTWValues.current.paddings.iconPadding
                    )
                    .semanticModifier(
                        label = LocalLanguageService.current.getFormattedString(R.string.hbb_notification_button),
                        testTag = "imageview_global_notifications",
                        role = Role.Button
                    )
                    .debounceClickable(
                        enabled = true,
                        onClick = {
                            handleAction(ConnectMapEvents.StartLPChat(activity))

                        }
                    )

                // Picks chat_bot when unreadMessageBadgeCount is above zero (for example, 3 gives
                // chat_bot and 0 gives no_chat_bot); Color.Unspecified leaves the drawable
                // untinted.
                Icon(
                    painter = if (uiState.unreadMessageBadgeCount > 0) painterResource(R.drawable.chat_bot) else painterResource(R.drawable.no_chat_bot),
                    contentDescription = languageService.getFormattedString(R.string.home_notifications_title),
                    modifier = chatBellModifier,
                    tint = Color.Unspecified
                )
            }
            // Checked separately from enableChatBot, so the spinner appears whenever isChatLoading
            // is true, even when no chat icon is beside it.
            if(uiState.isChatLoading) {
                // Sized by loaderSize and centred in the wrap-content Box; loaderPadding on top
                // and iconPadding on end shift it within the box.
                TWCircularProgressIndicator(
                    modifier = Modifier.padding(
                        top = LocalTWValues.current.paddings.loaderPadding,
                        end = LocalTWValues.current.paddings.iconPadding,
                    ).align(Alignment.Center).size(LocalTWValues.current.literals.loaderSize)
                )
            }


        }

    }

}
