/*
 * Draws a full-screen, vertically scrollable error state: an icon, a title and a subtitle, stacked
 * and centred horizontally on the theme's screen background. Each of the three resource ids is
 * optional. When one is null it falls back to a generic self-care error drawable or string, so
 * callers pass only what they want to override. Colours, paddings and spacings all come from the
 * theme and values composition locals.
 */
package com.meldalio.tworld.selfcare.ui.reusable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The ids are Android resource ids. Null, the default, selects the built-in fallback for that
 * slot, so a call with no arguments shows the generic "something went wrong" screen.
 */
@Composable
fun SelfCareErrorScreen(
    modifier: Modifier = Modifier,
    iconId: Int? = null,
    titleTextId: Int? = null,
    subTitleTextId: Int? = null
) {
    // Read once here because composition locals can only be read inside a composable, and both
    // text slots resolve their strings through this service.
    val languageService = LocalLanguageService.current
    // The column uses a fresh Modifier, so it always fills the screen. Vertical scrolling keeps
    // the subtitle reachable when the icon's minimum height plus the text is taller than a short
    // screen.
    Column(
        modifier = Modifier.fillMaxSize()
            .background(LocalTWTheme.current.currentColours().backgrounds.screen)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caller's modifier is applied only to this image, so sizes passed in from outside
        // shape the icon. The themed minimum height and top padding are appended after it.
        Image(
            painter = painterResource(
                id = iconId ?: R.drawable.ic_selfcare_tariff_not_available
            ),
            contentDescription = null,
            modifier = modifier.heightIn(min = LocalTWValues.current.literals.errorImageMinHeight)
                .padding(
                    top = LocalTWValues.current.paddings.content
                ),
            contentScale = ContentScale.Fit
        )

        // The themed spacing separates the icon from the title.
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.errorTitleSpacing))

        // The title uses the body style and is explicitly start-aligned, while the subtitle below
        // leaves alignment to TWText's default.
        TWText(
            text = languageService.getFormattedString(
                titleTextId ?: R.string.selfcare_something_went_wront_error_title_text
            ),
            modifier = Modifier.fillMaxWidth()
                .padding(
                    horizontal = LocalTWValues.current.paddings.content
                ),
            style = getBodyTextStyle().copy(
                color = LocalTWTheme.current.currentColours().texts.primary
            ),
            textAlign = TextAlign.Start
        )

        // A separate themed gap lets the title-to-subtitle spacing be tuned apart from the
        // icon-to-title spacing.
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.errorSubTitleSpacing))

        // The subtitle uses the smaller overline style in the same primary text colour as the
        // title.
        TWText(
            text = languageService.getFormattedString(
                subTitleTextId ?: R.string.selfcare_something_went_wront_error_sub_title_text
            ),
            modifier = Modifier.fillMaxWidth()
                .padding(
                    horizontal = LocalTWValues.current.paddings.content
                ),
            style = getOverlineTextStyle().copy(
                color = LocalTWTheme.current.currentColours().texts.primary
            )
        )
    }
}
