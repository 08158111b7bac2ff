/*
 * Renders one lazy-list item holding a full-width row with a single styled text label, with
 * accessibility semantics and a test tag layered onto the text through one modifier chain. The
 * spacing, text and colour come from the values, languageService and colours given to the
 * constructor and are read during composition. Because invoke is an extension on LazyItemScope, it
 * can only be called from inside a lazy list item.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Composable responsible for rendering the header text of the Settings section.
 */
private class SettingsHeaderItem(
    private val values: TWValues,
    private val languageService: LanguageService,
    private val colours: TWColours
) {
    /**
     * Renders the header row for the settings list.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // Start and end use the xxLarge padding and top uses large, with no bottom padding, so the
        // space below the label depends on the item that follows.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = values.paddings.xxLarge,
                    top = values.paddings.large,
                    end = values.paddings.xxLarge
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The text's own semantics are applied after the weight; the tag modifier comes last
            val sharedModifier = Modifier
                .semantics(
                    properties = {
                        this.contentDescription = languageService.getFormattedString(key = R.string.t3_landing_page_scam_shield_settings_header_text_a11y)
                        this.heading()
                    }
                )
                .weight(weight = 1f, fill = true)
                .semantics(properties = SettingsHeaderSemanticsLambda)
                .padding(
                    horizontal = values.paddings.small,
                )
                .semanticModifier(
                    contentDescription = languageService.getFormattedString(key = R.string.t3_landing_page_scam_shield_settings_header_text),
                    isHeading = true,
                    tag = "scamshield_landing_page_text_settings",
                )

            // The text modifier has weight 1f with fill, so the text takes all the row's remaining
            // width and Arrangement.Center has no spare space to place. The shown string uses the
            // same key as the contentDescription passed to semanticModifier, while the first
            // semantics block uses the separate a11y key.
            TWText(
                text = languageService.getFormattedString(key = R.string.t3_landing_page_scam_shield_settings_header_text),
                modifier = sharedModifier,
                style = getButtonTextStyle(),
                color = colours.text.value,
            )
        }
    }

}
