/*
 * Renders the top bar back button as a filled tonal button with a transparent container and
 * horizontal padding from LocalTWValues. ScamShieldBackIconContent is its content. A click sends
 * NavigateBack through the handler by way of ScamShieldBackClick.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

class ScamShieldTopBarButton(
    private val handleAction: (ScamShieldManageListEvent) -> Unit,
    private val languageService: LanguageService,
    private val colours: TWColours,
    private val values: TWValues
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Keyed on handleAction, the click object survives recompositions and is rebuilt only when
        // a different handler is passed in.
        val onClickAction = remember(handleAction) {
            ScamShieldBackClick(handleAction)
        }
        FilledTonalButton(
            onClick = onClickAction,
            colors = ButtonDefaults.filledTonalButtonColors(containerColor = Color.Transparent),
            contentPadding = PaddingValues(horizontal = LocalTWValues.current.paddings.horizontal)
        ) {
            ScamShieldBackIconContent(
                languageService = languageService,
                colours = colours,
                values = values
            )(rowScope = this)
        }
    }
}
