/*
 * Builds the top-bar row content shown while a group is selected: a back icon button, then a wide
 * tonal button that shows the selected group's name. Taps are only passed on through handleAction,
 * as OnBackFromGroup or OnGroupButtonTapped, so the caller's event handler owns all navigation and
 * state changes. The result is a RowScope lambda rather than drawn content, so the caller runs it
 * inside its own top-bar row.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The language service and icon padding are read from composition locals when the lambda runs,
 * while colours and values come in as parameters. The group button's text comes from calling
 * TopBarGroupSelectedRowLambda's result with this same RowScope receiver. With no selected group,
 * the button's content description is an empty string.
 */
@Composable
internal fun TopBarGroupSelectedConfig(
    handleAction: (ConnectMapEvents) -> Unit,
    uiState: ConnectMapUIState,
    colours: TWColours,
    values: TWValues,
): @Composable RowScope.() -> Unit = {

    IconButton(
        onClick = { handleAction(ConnectMapEvents.OnBackFromGroup) },
        modifier = Modifier
            .semanticModifier(
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.common_back),
                testTag = "connect_home_toolbar_button_back",
                role = Role.Button,
            )
            .padding(LocalTWValues.current.paddings.iconButton)
    ) {
        // The icon takes its description from a different string resource than the button's
        // semantics description.
        Icon(
            painter = painterResource(id = R.drawable.dashboard_ic_arrow_back),
            contentDescription = LocalLanguageService.current.getFormattedString(R.string.cd_back_button),
            tint = colours.text.primary,
        )
    }

    FilledTonalButton(
        onClick = {
            handleAction(ConnectMapEvents.OnGroupButtonTapped)
        }, contentPadding = ButtonDefaults.ContentPadding, colors = ButtonDefaults.buttonColors(
            containerColor = Color.Unspecified,
        ), modifier = Modifier
            .semanticModifier(
                contentDescription = uiState.selectedGroup?.name ?: "",
            )
            .fillMaxWidth(.8f)
            .semanticModifier(testTag = "connect_top_menu_global")
    ) {
        //Selected Group text
        TopBarGroupSelectedRowLambda(uiState, values, colours)(this)
    }
}
