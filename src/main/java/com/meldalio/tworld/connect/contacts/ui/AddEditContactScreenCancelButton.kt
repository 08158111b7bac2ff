/*
 * Renders the trailing text control of the add/edit contact header, whose label, accessibility
 * tag, colour and click behaviour all follow the edit flag in uiState. In add mode it shows one
 * localized string tagged "button_cancel". In edit mode it shows another tagged "button_save".
 * Clicks go to AddEditContactScreenSaveOrCancelAction, which does nothing in edit mode until
 * isContactDetailsChanged is true. The colour tells the user this.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.extensions.getFormattedString

internal class AddEditContactScreenCancelButton(
    private val uiState: AddEditContactScreenState,
    private val localLanguageService: LanguageService,
    private val colours: TWColours,
    private val values: TWValues,
    private val handleAction: (AddEditContactEvent) -> Unit
) {

    @Composable
    operator fun RowScope.invoke() {
        TWText(
            text = if (!uiState.isEdit) {
                // Each numeric key here must match the key passed to semanticModifier below, so
                // the spoken label equals the visible text.
                localLanguageService.getFormattedString(2132020023)
            } else {
                localLanguageService.getFormattedString(2132020078)
            },
            modifier = Modifier
                .clickable(
                    onClick = AddEditContactScreenSaveOrCancelAction(uiState, handleAction)
                )
                .padding(end = values.paddings.end)
                .semanticModifier(
                    if (!uiState.isEdit) {
                        localLanguageService.getFormattedString(2132020023)
                    } else {
                        localLanguageService.getFormattedString(2132020078)
                    },
                    null,
                    if (!uiState.isEdit) "button_cancel" else "button_save"
                ),
            color = if (!uiState.isEdit) {
                colours.primary.accentBorderThick
            } else if (uiState.isContactDetailsChanged) {
                colours.text.focusBorder
            } else {
                colours.text.secondary
            }, style = getHintTextStyle()
        )
    }

}
