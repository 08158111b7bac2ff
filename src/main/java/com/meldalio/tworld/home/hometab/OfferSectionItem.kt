/*
 * Draws the campaigns section header in a lazy list. Its text is looked up through languageService
 * by a fixed numeric id, and its layout id is a fixed label.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class OfferSectionItem(
    private val languageService: LanguageService
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        header(
            languageService.getFormattedString(2132017204),
            "home_tab_campaigns_label",
        )
    }

}
