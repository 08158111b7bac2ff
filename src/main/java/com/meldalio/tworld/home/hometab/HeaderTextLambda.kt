/*
 * Renders the home tab's service-label header as a lazy-list item. It shows full-width localized
 * text in the label style and the theme's primary text color, followed by a spacer.
 */
package com.meldalio.tworld.home.hometab

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun LazyItemScope.HeaderTextLambda() {
    val languageService = LocalLanguageService.current
    TWText(
        text = languageService.getFormattedString(R.string.home_service_label),
        modifier = Modifier
            .fillMaxWidth()
            .semanticModifier(tag = "home_tab_label_header"),
        style = getLabelTextStyle(),
        color = LocalTWTheme.current.colors.textColors.primary
    )
    // The gap before the next item takes its height from the headerSpacing value in LocalTWValues.
    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.headerSpacing))
}
