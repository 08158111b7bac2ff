/*
 * Shows the localized initial-loading caption in the primary text colour. It is an extension on
 * AnimatedVisibilityScope, so it can only be called inside an animated-visibility content block,
 * although its body uses nothing from that scope.
 */
package com.meldalio.tworld.launcher.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.extensions.getFormattedString

@Composable
internal fun AnimatedVisibilityScope.LauncherScreenNormalLoadingLabel() {
    val localeService = LocalLanguageService.current
    // The label is resolved through the language service taken from the composition rather than
    // from an Android context.
    val label = localeService.getFormattedString(com.meldalio.tworld.R.string.tw_initial_loading_label)
    // The text fills the whole available area and is centred horizontally. The negative y offset
    // lifts it by the theme's m literal, and the "launcher_screen_label" test tag lets UI tests
    // find it.
    TWText(
        modifier = Modifier.fillMaxSize(1f)
            .offset(y = -LocalTWValues.current.literals.m)
            .semanticModifier(
                testTag = "launcher_screen_label"
            ),
        color = LocalTWTheme.current.currentColours.texts.primary,
        textStyle = getCaptionTextStyle(),
        textAlign = TextAlign.Center,
        text = label
    )
}
