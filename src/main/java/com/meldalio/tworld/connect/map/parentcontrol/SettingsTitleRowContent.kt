/*
 * Composable row content that pushes a localized parental control page title to the end of its
 * row, drawn as a medium-weight footnote and tagged for UI tests.
 */
package com.meldalio.tworld.connect.map.parentcontrol

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun RowScope.settingsTitleRowContent(){
    // The weighted spacer takes all free width before the text, so the title sits at the row's
    // trailing end; weight is only available because of the RowScope receiver.
    Spacer(modifier = Modifier.weight(1f, fill = true))

    val localLanguageService = LocalLanguageService.current
    // Resolved through the language service from the composition, so the text follows that
    // service's locale.
    val titleText = localLanguageService.getFormattedString(R.string.watch_parental_control_page_title)

    // Only the font weight is overridden; the rest of the footnote style is kept.
    TWText(
        text = titleText, style = getFootnoteTextStyle().copy(fontWeight = FontWeight.Medium),
        modifier = Modifier.semanticModifier(testTag = "kids_watch_sound_settings_title")
    )
}
