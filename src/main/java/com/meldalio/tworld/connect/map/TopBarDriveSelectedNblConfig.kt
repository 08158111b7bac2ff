/*
 * Draws the top bar contents while a drive is selected: a back icon button and a wide label button
 * showing the selected item's member name. The back button sends ConnectMapEvents.OnBackFromGroup
 * through the supplied handler. The label button has no click action. Both read
 * selectedDashboardListItem from the UI state captured at construction, so a different state needs
 * a new instance.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.R.drawable as RResDrawable
import com.meldalio.tworld.R.string as RResString
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

class TopBarDriveSelectedNblConfig(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val uiState: ConnectMapUIState,
    private val colours: TWColours,
) {

    /**
     * The RowScope parameter is not read; the children are emitted into whatever layout calls
     * this.
     */
    @Composable
    operator fun invoke(
        p1: RowScope,
    ) {
        // Screen readers get the localized back label, tests find the button by a fixed tag, and
        // padding uses the theme's medium value.
        IconButton(
            onClick = {
                handleAction(
                    ConnectMapEvents.OnBackFromGroup
                )
            },
            modifier = Modifier
                .semanticModifier(
                    contentDescription = LocalLanguageService.current.getFormattedString(key = RResString.accessibility_back),
                    testTag = "connect_home_toolbar_button_back",
                    role = Role.Button
                )
                .padding(all = LocalTWValues.current.paddings.medium),
        ) {
            // The icon has a null content description because the enclosing button already carries
            // the accessibility label.
            Icon(
                painter = painterResource(id = RResDrawable.ic_arrow_left),
                tint = colours.text.primary,
                contentDescription = null
            )
        }
        // Works as a display label: clicks do nothing, the container is transparent, and it fills
        // 80 percent of the available width. Its content description is the item's name while the
        // visible text is the member name, so the two can differ.
        FilledTonalButton(
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.Transparent
            ),
            onClick = { /* NOP */ },
            modifier = Modifier
                .semanticModifier(
                    contentDescription = uiState.selectedDashboardListItem?.name ?: "",
                )
                .fillMaxWidth(fraction = 0.8f)
                .semanticModifier(
                    testTag = "connect_top_menu_global",
                ),
            content = {
                Row(
                    modifier = Modifier.wrapContentSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Falls back to an empty string when nothing is selected or the member name is
                    // null, so the label renders blank rather than failing.
                    val utilityBarText = uiState.selectedDashboardListItem?.memberName ?: ""
                    TWText(text = utilityBarText, textStyle = getMediumAltTextStyle())
                }
            }
        )
    }
}
