/*
 * Fills the top bar row of the watch view with a back button and a title, and has no settings
 * button. The back button sends OnBackFromGroup through handleAction. The title is taken from the
 * selected watch or, if there is none, from the selected member in uiState. Both buttons carry
 * test tags so UI tests can find them.
 */
package com.meldalio.tworld.connect.map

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Takes the same inputs as the tracker bar but in a different constructor order, so callers must
 * pass colours before uiState.
 */
internal class WatchTopBarConfig(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val colours: TWColours,
    private val uiState: ConnectMapUIState,
) {

    @Composable
    operator fun invoke(p: RowScope) {
        // Remembered per handleAction, so the back click lambda stays the same object across
        // recompositions.
        val onBack = remember(handleAction) { { handleAction(ConnectMapEvents.OnBackFromGroup) } }
        // The label, role and test tag sit on the button, and the icon inside has no description,
        // so the label is read once.
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .semanticModifier(
                    contentDescription = LocalLanguageService.current.getFormattedString(2132019722),
                    testTag = "connect_home_toolbar_button_back",
                    role = Role.Button
                )
                .padding(LocalTWValues.current.paddings.iconButton)
        ) {
            Icon(
                painter = painterResource(2131234204),
                contentDescription = null,
                tint = colours.icons.primary
            )
        }

        // the title is shown in a button that does nothing when clicked
        val colors = ButtonDefaults.filledTonalButtonColors(containerColor = Color.Transparent)
        // The button spans 80 percent of the width it is offered, for example 320 dp of 400 dp,
        // and its test tag marks it for UI tests.
        FilledTonalButton(
            onClick = {},
            modifier = Modifier
                .fillMaxWidth(0.8f)
                .semanticModifier(testTag = "connect_top_menu_global"),
            colors = colors
        ) {
            Row(modifier = Modifier.wrapContentSize()) {
                // the watch name is preferred over the group member name
                val name = uiState.selectedDashboardListWatch?.name
                    ?: uiState.selectedDashboardListItem?.memberName
                    ?: ""
                // Long names are clipped to one line with an ellipsis.
                TWText(
                    text = name,
                    style = getMediumAltTextStyle(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
