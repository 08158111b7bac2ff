/*
 * Shows an empty-state message when there is no account activity. A full-width column, padded with
 * the large and xxLarge values from LocalTWValues, stacks the given title in the footnote-alt
 * style above the description in the label style. An extra xLarge top padding separates the two
 * texts. Each text carries a fixed test tag through semanticModifier.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier

/**
 * Displays the title and description exactly as passed. It adds no background of its own, so the
 * surrounding container's background shows through.
 */
@Composable
fun NoAccountActivityWidget(
    title: String,
    description: String,
) {
    val values = LocalTWValues.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = values.paddings.large,
                vertical = values.paddings.xxLarge
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each text has its own fixed tag string, so renaming either tag changes how that element
        // is found by tag.
        TMText(
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "account_activity_no_result__title"),
            text = title,
            textStyle = getFootnoteAltTextStyle(),
        )
        // The top padding comes before the tag in the chain. It adds to the column's own vertical
        // padding and only separates the description from the title.
        TMText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = values.paddings.xLarge)
                .semanticModifier(testTag = "account_activity_no_result_description"),
            text = description,
            textStyle = getLabelTextStyle(),
        )
    }
}
