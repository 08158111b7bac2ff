/*
 * Draws the top bar's title: a weighted spacer followed by a text whose content depends on edit
 * mode. When presetMessageText equals "Edit", the text is empty. Otherwise it is the localized
 * preset message menu title.
 */
package com.meldalio.tworld.connect.kids_watch.setting.preset_messages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal class EditPresetMessagesTopBarTitle(
    private val uiState: PresetMessagesState
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // The spacer has weight 1 with fill, so it takes the row's free width ahead of the title
        // text.
        Spacer(
            Modifier
                .then(scope.run {
                    Modifier.weight(1.0f, true)
                })
        )
        // This mode check matches the one in the two buttons, so the title shows only while they
        // are in save mode.
        val btnTxt = if (uiState.presetMessageText == "Edit") {
            ""
        } else {
            LocalLanguageService.current.getFormattedString(R.string.menu_preset_message)
        }
        // The footnote style is recoloured and centred.
        val base = getFootnoteAltTextStyle()
        TWText(
            text = btnTxt,
            style = when {
                else -> base.copy(
                    color = LocalTWTheme.current.currentColours().accent.accentBorderThick,
                    textAlign = TextAlign.Center
                )
            }
        )
    }
}
