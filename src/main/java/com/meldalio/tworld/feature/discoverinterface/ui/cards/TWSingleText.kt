/*
 * Renders one styled text block from a SingleText model: the model's background colour fills a Box
 * behind a TWTextView. The text style comes from the variant name, and the text colour is the
 * variant's theme-override accent when present, else the theme's primary text colour.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meldalio.tworld.feature.discoverinterface.model.SingleText
import com.meldalio.tworld.feature.discoverinterface.model.getTextStyle
import com.meldalio.tworld.feature.discoverinterface.ui.getThemeOverrideAccentColor
import com.meldalio.tworld.feature.discoverinterface.ui.parseHexColor
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun TWSingleText(
    modifier: Modifier = Modifier,
    singleText: SingleText,
    onLinkClick: (String, String, String) -> Unit = { _, _, _ -> }
) {
    // The caller's modifier goes to the text view, not this Box. A null backgroundColor reaches
    // parseHexColor as an empty string.
    Box(modifier = Modifier.background(parseHexColor(singleText.style.backgroundColor.orEmpty()))) {
        TWTextView(
            textModel = singleText.text,
            textStyle = getTextStyle(singleText.variant?.variantName),
            textColor = singleText.variant?.themeOverride?.let { getThemeOverrideAccentColor(it) }
                ?: TMOTheme.colorScheme.text.primary,
            modifier = modifier,
            onLinkClick = { text, actionText, url -> onLinkClick(text, actionText.orEmpty(), url.orEmpty()) }
        )
    }
}
