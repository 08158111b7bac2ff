/*
 * Renders the start-time text for the boundary form from uiState.selectedStartTime, and shows a
 * localized prompt while no start time is set.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils

@Composable
fun StartTimeLabel(
    uiState: KwAddEditVirtualBoundaryNameScreenState,
    languageService: LanguageService,
    colours: TWColours
) {
    TWText(
        text = if (uiState.selectedStartTime == "") languageService.getFormattedString(R.string.select_time) else DateTimeUtils.convertDateTime(
            uiState.selectedStartTime,
            "HH:mm:ss",
            "hh:mm aaa"
        ).uppercase(),
        color = colours.text.surface,
        style = getButtonTextStyle()
    )
}
