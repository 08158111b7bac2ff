package com.meldalio.tworld.connect.nbl.manage_track_line

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.Literal
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Adds both header texts as one list item, so they enter and leave the list together.
 */
fun LazyListScope.NBLLineHeaderItem(
    languageService: LanguageService,
    literal: Literal
) {
    item {
        val descriptionText = languageService.getFormattedString(R.string.connect_nbl_connectPhases_manageTrackLines)
        // Uses the same horizontal padding as the text below. Its bottom padding and the next
        // text's top padding both use literal.textSpacing, so edit them together.
        TWText(
            modifier = Modifier.padding(
                start = literal.horizontalPadding,
                top = literal.topPadding,
                end = literal.horizontalPadding,
                bottom = literal.textSpacing
            ),
            text = descriptionText,
            style = getBodyTextStyle(),
            color = LocalTWTheme.current.colors.content.primary
        )

        // Same colour and side padding as the title, but in the label style. Its bottom padding
        // literal.bottomSpacing sets the gap before the following items.
        val contentText = languageService.getFormattedString(R.string.connect_nbl_connectPhases_manageTrackLines_text)
        TWText(
            modifier = Modifier.padding(
                start = literal.horizontalPadding,
                top = literal.textSpacing,
                end = literal.horizontalPadding,
                bottom = literal.bottomSpacing
            ),
            text = contentText,
            style = getLabelTextStyle(),
            color = LocalTWTheme.current.colors.content.primary
        )
    }
}
