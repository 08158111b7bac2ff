/*
 * Draws the pair-label button in the map top bar, a transparent tonal button whose tap sends
 * OnGroupButtonTapped to handleAction. It shows a localized label and, only when groups are
 * enabled, a trailing down-arrow icon.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Row-scoped content for the map's top bar. The RowScope argument goes unused,
 * and all state comes from the constructor values.
 */
class TopBarGlobalButton(
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val values: TWValues,
    private val languageService: LanguageService,
    private val uiState: ConnectMapUIState,
    private val colours: TWColours
) {
    /**
     * The tap always sends the same event whatever isGroupsEnabled is; only the arrow's visibility
     * depends on that flag.
     */
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Horizontal content padding comes from the LocalTWValues composition local, while the
        // spacers below use the values passed into the constructor.
        FilledTonalButton(
            onClick = {
                handleAction(ConnectMapEvents.OnGroupButtonTapped)
            },
            modifier = Modifier.semanticModifier(
                testTag = "connect_top_menu_global",
            ),
            colors = ButtonDefaults.filledTonalButtonColors(containerColor = Color.Transparent),
            contentPadding = PaddingValues(
                horizontal = LocalTWValues.current.paddings.small,
            ),
        ) {
            Row {
                // Leading gap of medium padding before the label.
                Spacer(modifier = Modifier.size(values.paddings.medium))

                // The label is fetched through languageService's getFormattedString using the pair
                // label resource id.
                TWText(
                    text = languageService.getFormattedString(R.string.connect_tab_pair_label),
                    textStyle = getMediumAltTextStyle(),
                )
                // When groups are disabled nothing follows the label, so the row ends right after
                // the text.
                if (uiState.isGroupsEnabled) {
                    Spacer(modifier = Modifier.size(values.paddings.small))

                    // The icon is decorative, so a null contentDescription keeps screen readers
                    // from announcing it. It is tinted with the primary text colour.
                    Icon(
                        painter = painterResource(R.drawable.connect_arrow_down),
                        contentDescription = null,
                        tint = colours.text.primary,
                    )
                }
            }
        }
    }
}
