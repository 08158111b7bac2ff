/*
 * Draws the top bar's back icon button, which sends NavigateBack through handleAction when tapped.
 * Its invoke is a RowScope extension, so it can only be called inside a Row, such as a top bar's
 * action or navigation slot. The label comes from a shared core string resource and is resolved
 * through languageService on each composition.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.buttons.TWIconButton
import com.meldalio.tworld.reusables.buttons.TWIconButtonType
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class TopBarBackButton(
    val languageService : LanguageService,
    val handleAction: (ShowCallActivityEvent) -> Unit
){
    @Composable
    operator fun RowScope.invoke() {
        TWIconButton(
            modifier = Modifier
                .semanticModifier(
                    contentDescription = languageService.getFormattedString(com.meldalio.tworld.core.R.string.tw_accessibility_back_button),
                    testTag = "scam_shield_call_activity_button_top_bar_back"
                )
                .semantics {
                    // This sets the content description a second time from the same string
                    // resource, after semanticModifier has already applied it together with the
                    // test tag.
                    contentDescription =
                        languageService.getFormattedString(com.meldalio.tworld.core.R.string.tw_accessibility_back_button)
                },
            iconButtonType = TWIconButtonType.IconButton,
            iconId = R.drawable.ic_left,
            onClickAction = { handleAction(ShowCallActivityEvent.NavigateBack) }
        )
    }
}
