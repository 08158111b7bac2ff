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
    // The caller's modifier goes to the text, not to this Box, so the background covers only the
    // area the Box wraps around the text.
    Box(modifier = Modifier.background(singleText.style.backgroundColor.parseHexColor())) {
        TWTextView(
            text = singleText.text,
            textStyle = singleText.variant?.variantName.getTextStyle(),
            color = singleText.variant?.themeOverride?.getThemeOverrideAccentColor()
                ?: TMOTheme.colorScheme.text.primary,
            modifier = modifier,
            onLinkClick = onLinkClick
        )
    }
}
