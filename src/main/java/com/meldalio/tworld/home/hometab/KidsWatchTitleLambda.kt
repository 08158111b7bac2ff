/*
 * Shows the localized kids-watch zone title as a lazy-list item through header, with the tag
 * "home_hsi_kids_watch_widget_title".
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun LazyItemScope.KidsWatchTitleLambda() {
    val languageService = LocalLanguageService.current
    header(
        text = languageService.getFormattedString(R.string.home_kids_watch_zone_title),
        tag = "home_hsi_kids_watch_widget_title"
    )
}
