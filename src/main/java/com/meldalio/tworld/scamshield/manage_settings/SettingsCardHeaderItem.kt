/*
 * Renders the heading row at the top of the manage-settings lazy list. It is a full-width, centred
 * Row with edge padding on the start, top and end sides and the smaller spacing value below. The
 * Row holds a single text showing the localized settings label. That same string resource is
 * fetched three times: for the visible text, the content description and the test semantics.
 * Changing the label therefore means updating all three calls.
 */
package com.meldalio.tworld.scamshield.manage_settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class SettingsCardHeaderItem(
    private val values: TWValues,
    private val service: LanguageService,
    private val colours: TWColours,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = values.paddings.edge,
                    top = values.paddings.edge,
                    end = values.paddings.edge,
                    bottom = values.paddings.spacing
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // The text uses weight(1f, true), so it fills all the width the Row has left and the
            // Row's Center arrangement has no spare space to share out.
            TWText(
                text = service.getFormattedString(R.string.scamshield_manage_settings_text_settings),
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        contentDescription = service.getFormattedString(R.string.scamshield_manage_settings_text_settings)
                    }
                    .weight(1f, true)
                    .semantics(mergeDescendants = false) { heading() }
                    .padding(
                        top = values.paddings.spacing,
                        bottom = values.paddings.spacing,
                    )
                    .semanticModifier(
                        text = service.getFormattedString(R.string.scamshield_manage_settings_text_settings),
                        testTag = "scamshield_manage_settings_text_settings",
                    ),
                style = getButtonTextStyle(),
                color = colours.text.primary,
            )
        }
    }
}
