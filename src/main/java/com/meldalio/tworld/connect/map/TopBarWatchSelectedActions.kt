/*
 * Draws one icon button in a top-bar row that, when tapped, sends a KidsSetting event for the
 * currently selected dashboard watch. The class holds the UI state, the event callback and the
 * colours given at construction. Its RowScope invoke operator builds the button, and
 * TopBarWatchSelectedOnClick turns the same state and callback into the click handler.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

class TopBarWatchSelectedActions(
    private val uiState: ConnectMapUIState,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val colours: TWColours
) {
    /**
     * As a RowScope extension operator, this can only be called with a RowScope receiver in scope.
     */
    @Composable
    operator fun RowScope.invoke() {
        // Read during composition so the TalkBack label below comes from the current language
        // service.
        val languageService = LocalLanguageService.current
        IconButton(
            onClick = TopBarWatchSelectedOnClick(
                uiState = uiState,
                handleAction = handleAction,
            ),
            modifier = Modifier.semanticModifier(
                contentDescription = languageService.getFormattedString(R.string.talkback_global_search),
                resourceId = "imageview_global_notifications",
                role = Role.Button,
            )
        ) {
            // The content description is null because the IconButton's semantic modifier already
            // gives the accessible label.
            Icon(
                painter = painterResource(id = R.drawable.ic_search),
                contentDescription = null,
                tint = colours.text.accentBorderThick
            )
        }
    }
}

/**
 * The returned lambda reads selectedDashboardListWatch each time it is clicked; when that is null,
 * the click does nothing and no event is sent.
 */
internal fun TopBarWatchSelectedOnClick(
    uiState: ConnectMapUIState,
    handleAction: (ConnectMapEvents) -> Unit,
): () -> Unit = {
    uiState.selectedDashboardListWatch?.let { handleAction(ConnectMapEvents.KidsSetting(it)) }
}
