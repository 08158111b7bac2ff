/*
 * Draws the header row that sits above the call activity and contacts results in the global search
 * list. The spacing, colour and language service come in through the constructor. The invoke
 * operator reads them each time it composes, so one instance can be reused across recompositions.
 */
package com.meldalio.tworld.scamshield.ui.global_search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Call Activity Header item
 * Displays the "call activity and contacts" header of the global search list
 */

internal class CallActivityHeaderItem(private val values: TWValues,
                                      private val service: LanguageService,
                                      private val colours: TWColours) {
    /**
     * Because this is an extension on LazyItemScope, it can only be called where such a scope is
     * the receiver, for example inside a lazy list item block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // The row fills the width, with xLarge side padding and different top and bottom paddings.
        // The weighted text takes all the remaining width, so Center arrangement has no visible
        // effect.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = values.paddings.xLarge,
                    top = values.paddings.large,
                    end = values.paddings.xLarge,
                    bottom = values.paddings.small
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The label is resolved through the LanguageService. Its semantics come from
            // CallActivityHeaderDescription, and the test tag is applied last, after the inner
            // horizontal padding.
            TMText(
                text = service.getFormattedString(R.string.global_search_title_call_activity_and_contacts),
                color = colours.text.primary,
                style = getButtonTextStyle(),
                modifier=Modifier.weight(1f)
                    .semantics(properties = CallActivityHeaderDescription(service))
                    .padding(horizontal = values.paddings.small)
                    .semanticModifier(testTag = "scam_shield_global_search_text_call_activity_and_contacts")
            )
        }
    }
}
