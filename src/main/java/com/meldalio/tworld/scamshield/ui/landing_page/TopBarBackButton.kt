/*
 * Renders the top bar's back icon button within a row. A tap sends NavigateBack to the handler
 * captured at construction. The content description is fetched through the language service each
 * time the button is composed.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.buttons.TWIconButton
import com.meldalio.tworld.reusables.buttons.TWIconButtonType
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class TopBarBackButton(
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldLandingPageEvent) -> Unit
) {
    @Composable
    operator fun RowScope.invoke() {
        TWIconButton(
            modifier = Modifier.semanticModifier(
                testTag = "scamshield_landing_page_button_top_bar_back"
            ),
            iconButtonType = TWIconButtonType.IconButton,
            iconId = R.drawable.ic_arrow_back,
            onClickAction = { handleAction(ScamShieldLandingPageEvent.NavigateBack) },
            contentDescription = languageService.getFormattedString(R.string.scamshield_landing_page_top_bar_back_button_content_description)
        )
    }
}
