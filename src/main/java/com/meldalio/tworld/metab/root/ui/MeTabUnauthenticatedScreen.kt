package com.meldalio.tworld.metab.root.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The header text comes from LocalLanguageService, not Android resources, so it follows the
 * provided language service. Colour and Start alignment are copied over the medium alt style,
 * overriding whatever that style sets. The semantic tag is a fixed string, so renaming it changes
 * what semanticModifier attaches.
 */
private val benefitsHeaderLambda: @Composable LazyItemScope.() ->Unit = {
    val headerLbl = LocalLanguageService.current.getFormattedString(R.string.benefits_widget_header)
    val modifier = Modifier
        .padding(top = LocalTWValues.current.literals.headerTopPadding)
        .semanticModifier(tag = "benefits_widget_header")
    TWText(
        text = headerLbl,
        modifier = modifier,
        style = getMediumAltTextStyle().copy(
            color = LocalTWTheme.current.currentColours().foreground.primary,
            textAlign = TextAlign.Start
        )
    )
}
