/*
 * Builds the row content for the top bar when a group member is selected: a back button, then a
 * wide transparent button showing the member's name. The returned lambda is a composable slot with
 * a RowScope receiver, so the caller decides where the row is hosted. Back taps go through
 * handleAction as OnBackFromGroup, so navigation is left to whoever handles ConnectMapEvents. The
 * displayed name is read from uiState when the slot composes, not when this function is called.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun topBarMemberSelectedConfig1(
    handleAction: (ConnectMapEvents) -> Unit,
    colours: TWColours,
    uiState: ConnectMapUIState,
    languageService: LanguageService,
    viewModel: ConnectMapViewModel
): @Composable RowScope.() -> Unit {
    // Returning a lambda lets the host bar invoke it inside its own RowScope; the parameters
    // captured here are used when it runs.
    return {
        // The accessibility label and test identifier sit on the IconButton, so assistive tools
        // see one labelled button rather than a separate image.
        IconButton(
            onClick = { handleAction(ConnectMapEvents.OnBackFromGroup) },
            modifier = Modifier
                .semanticModifier(
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.connect_home_toolbar_back),
                    identifier = "connect_home_toolbar_button_back",
                    role = Role.Button
                )
                .padding(LocalTWValues.current.spacing.small)
        ) {
            // contentDescription is null because the enclosing IconButton already carries the
            // spoken label; setting both would announce it twice.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_back),
                contentDescription = null,
                tint = colours.text.primary
            )
        }

        // Title button; tapping it does nothing
        Button(
            onClick = {},
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .semanticModifier(identifier = "connect_top_menu_global"),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
        ) {
            // With no selected member the title is an empty string, so the button stays in place
            // with no visible text.
            TWText(
                text = uiState.selectedGroupMember?.memberName ?: "",
                style = getMediumAltTextStyle()
            )
        }
    }

}
