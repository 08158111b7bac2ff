/*
 * Defines two composable lambdas stored as top-level values: one draws the quick tour app bar with
 * a localized title, the other draws a full-width row with an image beside two stacked localized
 * text lines. Both read strings from LocalLanguageService, and colours and spacing from
 * composition locals. They must therefore run inside a composition that provides those locals.
 */
package com.meldalio.tworld.metab.settings.help.quickTour

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

import unnamed.Dimens

/**
 * Because it is a value rather than a function, callers can pass it straight into a composable
 * slot. The title is looked up from the current language service each time it composes.
 */
public val appBarContent: @Composable () -> Unit = {
    TWBackTitleAppBar(title = LocalLanguageService.current.getFormattedString(R.string.quick_tour_title))
}

/**
 * Lays the image and the text column left to right, centred vertically within a full-width row
 * padded by Dimens.contentPadding.
 */
public val quickTourContent: @Composable () -> Unit = {
    val spacing = LocalTWValues.current.literals.spacing
    Row(modifier = Modifier.fillMaxWidth().padding(Dimens.contentPadding).clickable { }, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // Start padding is zero and the other three sides use spacing, so the image sits on the
        // row's padded edge with a gap before the text; a null contentDescription makes
        // accessibility services skip it.
        Image(painter = painterResource(id = R.drawable.ic_browser_image_error), contentDescription = null, modifier = Modifier.padding(start = 0.dp, top = spacing, end = spacing, bottom = spacing))
        // The column centres each text horizontally, while TextAlign.Start only aligns lines
        // within each text's own bounds.
        Column(modifier = Modifier.padding(vertical = spacing), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // Copying the button style keeps its other attributes and replaces only the colour,
            // using the theme's primary text colour.
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.suggestions_quick_tour_title),
                style = getButtonTextStyle().copy(
                    color = LocalThemeHolder.current.currentColours.text.primary,
                    textAlign = TextAlign.Start
                )
            )
            // The smallSpacing value separates the title from the subtitle vertically.
            Spacer(modifier = Modifier.height(LocalTWValues.current.literals.smallSpacing))
            // Uses the same colour and alignment override as the title, but applied to the label
            // style.
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.suggestions_quick_tour_subtitle),
                style = getLabelTextStyle().copy(
                    color = LocalThemeHolder.current.currentColours.text.primary,
                    textAlign = TextAlign.Start
                )
            )
        }
    }
}
