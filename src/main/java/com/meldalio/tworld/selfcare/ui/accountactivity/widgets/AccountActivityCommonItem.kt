/*
 * Renders one account-activity entry as a full-width card column: a date, a title, a number line
 * and an optional description, stacked with growing top paddings. Colours, paddings and the
 * language service are read from composition locals, which the preview supplies through
 * TWThemeWrapper. Every test tag ends with `position`, so rows in a list get distinct tags, and a
 * null position turns into the text "null" in each tag.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun AccountActivityCommonItem(
    date: String,
    title: String,
    formattedMsisdn: String?,
    description: String? = null,
    position: Int? = null
) {
    val localValues = LocalTWValues.current
    val colours = LocalTWTheme.current.colours()
    val languageService = LocalLanguageService.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colours.card.background)
            .padding(horizontal = localValues.paddings.large, vertical = localValues.paddings.xLarge),
        horizontalAlignment = Alignment.Start
    ) {
        // Only the date sets an explicit secondary text colour. The lines below keep TWText's
        // default colour.
        TWText(
            modifier = Modifier.semanticModifier(
                testTag = "account_activity_date_$position"
            ),
            text = date,
            style = getSmallTextStyle(),
            color = colours.text.secondary
        )
        // The xLarge top padding separates the title from the date. The lines after it use the
        // smaller small and medium gaps.
        TWText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = localValues.paddings.xLarge)
                .semanticModifier(
                    testTag = "account_activity_title_$position",
                ),
            text = title,
            style = getFootnoteAltTextStyle()
        )

        // Falls back to a "not available" text when no number is given
        TWText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = localValues.paddings.small)
                .semanticModifier(
                    testTag = "account_activity_subtitle_$position"
                ),
            text = if (formattedMsisdn.isNullOrBlank()) languageService.getFormattedString(R.string.csa_contract_details_not_available) else formattedMsisdn,
            style = getLabelTextStyle()
        )

        // A null or blank description is skipped entirely, so it takes no space in the card. The
        // null check also smart-casts `description` to a non-null String for `text`.
        if (!description.isNullOrBlank()) {
            TWText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = localValues.paddings.medium)
                    .semanticModifier(
                        testTag = "account_activity_description_$position"
                    ),
                text = description,
                style = getSmallTextStyle()
            )
        }
    }
}

@Preview(
    name = "Account Activity Common Item TWTheme Test",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
private fun preview() {
    TWThemeWrapper {
        Column {
            // `commonItemContent()` returns a composable lambda, and the second `()` invokes it
            // inside the Column.
            commonItemContent()()
        }
    }
}
