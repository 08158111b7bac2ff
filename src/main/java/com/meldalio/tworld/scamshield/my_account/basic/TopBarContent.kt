/*
 * Builds the content of the top app bar as one row: a back button, the localised screen title and
 * an icon-less button. The back button's click goes to handleAction, the screen's event callback,
 * through a NavigateBackLambda. The right-hand button runs EmptyClickAction.
 * Arrangement.Absolute.SpaceBetween pins the two buttons to the physical left and right edges
 * whatever the layout direction, and the title sits between them.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.buttons.TWIconButton
import com.meldalio.tworld.reusables.buttons.TWIconButtonType
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class TopBarContent(
    private val handleAction: (ScamShieldMyAccountBasicEvent) -> Unit,
    private val languageService: LanguageService
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // fillMaxWidth gives SpaceBetween the full bar width to share out. Without it the row
        // would wrap its children and the buttons would not reach the edges.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Absolute.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TWIconButton(
                modifier = Modifier.semanticModifier(testTag = "scamshield_my_account_basic_page_top_bar_button_back"),
                iconButtonType = TWIconButtonType.IconButton,
                iconId = 2131234204,
                onClickAction = remember(handleAction) {
                    NavigateBackLambda(handleAction)::invoke
                }
            )

            // The title is looked up again through languageService on each composition, in the
            // medium alternative text style.
            TWText(
                modifier = Modifier.semanticModifier(testTag = "scamshield_my_account_basic_page_top_bar_label_header"),
                text = languageService.getFormattedString(R.string.showMyAccountAppBarTittleCompose),
                style = getMediumAltTextStyle()
            )

            // Icon-less button balances the back button so the title stays centred
            TWIconButton(
                iconButtonType = TWIconButtonType.IconButton,
                onClickAction = EmptyClickAction
            )
        }
    }
}
