/*
 * Builds the top-bar title for a selected dashboard member as a row with one vertically centred
 * text. Both the wording and the colour depend on the selected item's thing type. When the type
 * equals the USER_PROFILE key, the connect_owl_navigation label is added to the name, and a flag
 * makes the view model's environment choose the matching colour.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
internal fun TopBarMemberSelectedContent(
    uiState: ConnectMapUIState,
    languageService: LanguageService,
    viewModel: ConnectMapViewModel,
): @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier.wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Remembered across recompositions; it follows the selected item's type here.
        val owlLabel = remember { mutableStateOf(false) }
        // With no selected item, or no name on it, this starts as an empty string.
        var memberName = uiState.selectedDashboardListItem?.memberName ?: ""
        if (uiState.selectedDashboardListItem?.thingType == DashboardCombinedTypes.USER_PROFILE.key) {
            // For example, a name "N" with label "L" becomes "N (L)", and an empty name becomes
            // just "L".
            val owlStartingWith = languageService.getFormattedString(R.string.connect_owl_navigation)
            // Without a member name only the label is shown
            memberName = if (memberName.isEmpty()) owlStartingWith else "$memberName ($owlStartingWith)"
            owlLabel.value = true
        } else {
            owlLabel.value = false
        }

        // The colour is looked up after the flag is set, so it matches the item type in this
        // composition.
        val memberColor = viewModel.mEnvironment.memberColorInNavigation(owlLabel = owlLabel.value)
        TWText(
            text = memberName,
            modifier = Modifier,
            color = memberColor,
            style = getMediumAltTextStyle()
        )
    }
}
