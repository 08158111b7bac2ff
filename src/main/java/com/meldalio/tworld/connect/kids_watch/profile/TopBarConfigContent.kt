/*
 * Composable for the top bar's leading slot: an icon button whose click runs TopBarConfigBackClick
 * and whose content is TopBarConfigIcon. The button's accessibility text is a localized string
 * looked up through the current language service. The button also gets the theme's regular
 * padding.
 */
package com.meldalio.tworld.connect.kids_watch.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import kotlin.Unit

internal class TopBarConfigContent(
    private val viewModel: ProfileSettingsViewModel,
    private val uiState: ProfileSettingsUIState,
    private val colours: TWColours
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // A new click handler and icon are built on every recomposition from the stored view
        // model, UI state and colours. The RowScope argument is not used.
        IconButton(
            onClick = TopBarConfigBackClick(
                viewModel = viewModel,
                uiState = uiState
            ),
            modifier = Modifier
                .semanticModifier(text = getFormattedString(
                    service = LocalLanguageService.current,
                    key = 2132020008
                ))
                .padding(LocalTWValues.current.paddings.regular),
            content = TopBarConfigIcon(colours = colours)
        )
    }
}
