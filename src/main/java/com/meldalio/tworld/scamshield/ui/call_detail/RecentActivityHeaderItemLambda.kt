/*
 * Returns an item lambda for a lazy list that renders the "recent activity" section header as one
 * full-width row. The row has large padding at the start, top and end and small padding at the
 * bottom, which places the header closer to the content below it. The header's accessibility
 * description comes from `RecentActivityHeaderSemanticsLambda`, which reads the same string key as
 * the visible text, so the spoken and displayed wording stay the same.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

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
import com.meldalio.tworld.reusables.texts.textstyles.buttonTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * List item showing the "recent activity" section header.
 */
internal fun RecentActivityHeaderItemLambda(
    values: TWValues,
    languageService: LanguageService,
    colours: TWColours
): @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = values.paddings.large,
                    top = values.paddings.large,
                    end = values.paddings.large,
                    bottom = values.paddings.small
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // `weight(1f, fill = true)` gives the text all the width left in the row, so long
            // translations wrap inside the padding. The `semantics` block sets the content
            // description, and `semanticModifier` adds only the test tag.
            TMText(
                modifier = Modifier
                    .weight(1f, fill = true)
                    .semantics(
                        mergeDescendants = false,
                        properties = RecentActivityHeaderSemanticsLambda(
                            languageService
                        )
                    )
                    .semanticModifier(
                        testTag = "scam_shield_call_detail_recent_activity"
                    ),
                text = languageService.getFormattedString(key = R.string.scam_shield_call_detail_recent_activity),
                style = buttonTextStyle,
                color = colours.text.surface
            )
        }
}
