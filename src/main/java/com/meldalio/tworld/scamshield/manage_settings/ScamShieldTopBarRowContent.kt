/*
 * Builds the row shown inside the manage-settings top app bar: a back button, the localized screen
 * title and a trailing icon button. All user-visible text comes from languageService. The only
 * event raised is back navigation, which is wrapped around handleAction. ScamShieldTopBarSlot
 * creates this object and calls invoke from its leading-content slot.
 */
package com.meldalio.tworld.scamshield.manage_settings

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

import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription

/**
 * Holds only the text source and the event handler, and each invoke reads its strings anew from
 * languageService.
 */
internal class ScamShieldTopBarRowContent(
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldManageSettingsEvent) -> Unit
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // SpaceBetween puts the back button at the start and the trailing button at the end, with
        // the title between them and equal gaps on both sides.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Absolute.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back button
            TWIconButton(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // Compose semantics get the localized back description here, and
                    // semanticModifier below attaches the same text together with a fixed id
                    // string.
                    contentDescription = languageService.getFormattedString(R.string.scamshield_manage_settings_top_bar_back_button)
                }.semanticModifier(
                    contentDescription = languageService.getFormattedString(R.string.scamshield_manage_settings_top_bar_back_button),
                    id = "scamshield_manage_settings_top_bar_back_button"
                ),
                iconButtonType = TWIconButtonType.IconButton,
                iconId = R.drawable.ic_arrow_back,
                onClickAction = remember(handleAction) {
                    // remember keyed on handleAction keeps one NavigateBackAction instance across
                    // recompositions and builds a new one only when a different handler is passed.
                    NavigateBackAction(handleAction)
                }
            )

            // Title
            TWText(
                modifier = Modifier.semantics(
                    mergeDescendants = false,
                    properties = TitleSemantics(languageService)
                ).semanticModifier(
                    contentDescription = languageService.getFormattedString(
                        R.string.scamshield_manage_settings_title
                    ),
                    id = "scamshield_manage_settings_top_bar_title"
                ),
                textStyle = getMediumAltTextStyle(),
                text = languageService.getFormattedString(
                    R.string.scamshield_manage_settings_title
                )
            )

            // Trailing icon button with the default icon
            TWIconButton(
                iconButtonType = TWIconButtonType.IconButton,
                onClickAction = EmptyAction()
            )
        }
    }
}
