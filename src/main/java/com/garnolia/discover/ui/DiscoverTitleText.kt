/*
 * Renders the home toolbar title as focusable text inside a row. When the state carries no title,
 * it falls back to a localized default, and it replaces the text's accessibility semantics with
 * one description built from the same title.
 */
package com.garnolia.discover.ui

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.textstyles.footnoteAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
internal fun RowScope.DiscoverTitleText(
    uiState: HomeModelState,
    languageService: LanguageService
) {
    // ifEmpty falls back only on an empty string, so a title made of spaces is shown as it is.
    val title = uiState.toolbarTitle.ifEmpty { languageService.getFormattedString(R.string.locHomeTopBarTitle) }
    val titleModifier = Modifier
        .focusable()
        .clearAndSetSemantics(remember(title) { ClearAndSetTitleSemantics(title) })
    Text(
        modifier = titleModifier,
        style = footnoteAltTextStyle.copy(color = LocalTWTheme.current.colours.text.primary),
        text = title
    )
}
