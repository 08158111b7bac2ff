/*
 * Fills the top bar row of the tracker view with three parts: a back button, a title showing the
 * selected member's name, and a settings button that appears only when isTrackerPostMVP is true.
 * Each click is turned into a ConnectMapEvents value and passed to handleAction. The bar keeps no
 * state of its own. It reads everything from the uiState and colours it was built with, so showing
 * changed state needs a new instance.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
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
 * Holds the event handler, the screen state and the colour palette. invoke takes a RowScope so it
 * can be called from inside a row's content.
 */
internal class TrackerTopBarConfig(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val uiState: ConnectMapUIState,
    private val colours: TWColours,
) {

    @Composable
    operator fun invoke(p: RowScope) {
        // remember keyed on handleAction keeps the same click lambda across recompositions and
        // builds a new one only when a different handler is passed in.
        val onBack = remember(handleAction) { { handleAction(ConnectMapEvents.OnBackFromGroup) } }
        // The accessible label and the button role sit on the button's semantics, so the icon
        // below has no content description of its own and the label is read only once.
        IconButton(
            onClick = onBack,
            modifier = Modifier
                .semanticModifier(
                    contentDescription = LocalLanguageService.current.getFormattedString(2132019722),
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
        // fillMaxWidth(0.8f) takes 80 percent of the maximum width this button is offered, for
        // example 320 dp of 400 dp.
        FilledTonalButton(
            onClick = {},
            modifier = Modifier.fillMaxWidth(0.8f),
            colors = colors
        ) {
            Row(modifier = Modifier.wrapContentSize()) {
                // A missing selected item or member name shows an empty title, and long names are
                // cut to one line ending in an ellipsis.
                TWText(
                    text = uiState.selectedDashboardListItem?.memberName ?: "",
                    style = getMediumAltTextStyle(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        // When this flag is false, the bar has only the back button and the title.
        if (uiState.isTrackerPostMVP) {
            // The settings click handler is built from the current handler and state each time
            // this branch is composed.
            IconButton(
                onClick = TrackerSettingsLambda(handleAction, uiState),
                modifier = Modifier
                    .semanticModifier(
                        contentDescription = LocalLanguageService.current.getFormattedString(com.meldalio.tworld.R.string.content_description_button_settings),
                        role = Role.Button
                    )
                    .padding(LocalTWValues.current.paddings.iconButton)
            ) {
                // As with the back icon, the description lives on the enclosing button's
                // semantics.
                Icon(
                    painter = painterResource(com.meldalio.tworld.connect.R.drawable.ic_settings_m),
                    contentDescription = null,
                    tint = colours.icons.primary
                )
            }
        }
    }
}
