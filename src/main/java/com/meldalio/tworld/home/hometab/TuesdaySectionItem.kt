/*
 * Draws the Tuesdays section header, with its title resolved through languageService and a tag,
 * followed by a small spacer.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class TuesdaySectionItem(
    private val languageService: LanguageService,
) {
    @Composable
    fun LazyItemScope.Content() {
        header(
            // string resource id of the section title
            text = languageService.getFormattedString(2132017208),
            tag = "home_tab_tuesdays_card_header"
        )
        // The spacer height comes from LocalTWValues, so it follows the values provided above this
        // composable.
        Spacer(Modifier.height(LocalTWValues.current.paddings.small))
    }
}
