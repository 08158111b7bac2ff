/*
 * Lays out a text block of an optional eyebrow, a title and an optional description, stacked top
 * to bottom, on a background parsed from the model's hex colour. The horizontal share of the text
 * column comes from the leading and trailing percentages in the model's layout. All three texts
 * use the accent colour of the variant's theme override. Each one forwards link clicks to the
 * caller through a lambda that turns nullable arguments into empty strings.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import kotlin.math.max

import com.meldalio.tworld.feature.discoverinterface.ui.getThemeOverrideAccentColor
import com.meldalio.tworld.feature.discoverinterface.ui.parseHexColor
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.core.model.components.MultiText

/**
 * The model's style, textLayout, eyebrow, title and description are read without null checks; only
 * variant and backgroundColor are treated as nullable.
 */
@Composable
fun TWMultiText(
    multiText: MultiText,
    onLinkClick: (eventAction: String, eventName: String, link: String) -> Unit,
) {
    // A null background colour reaches parseHexColor as an empty string; the column weight is 100
    // minus the leading and trailing percentages, with a floor of 1, so 10 and 20 give 70, while
    // 60 and 60 would give -20 and are raised to 1, because Compose rejects weights that are not
    // positive.
    Row(
        modifier = Modifier
            .background(parseHexColor(multiText.style.backgroundColor.orEmpty()), RectangleShape)
            .padding(horizontal = TMOTheme.getSpacingScheme().horizontalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Text container, taking the share left over by the leading and trailing percentages
        Column(
            modifier = Modifier
                .weight(
                    max(
                        100f - (multiText.textLayout.leadingPercent + multiText.textLayout.trailingPercent),
                        1f
                    ),
                    fill = true
                )
                .padding(
                    top = multiText.textLayout.topPadding.dp,
                    bottom = multiText.textLayout.bottomPadding.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The eyebrow is rendered only when its value is non-empty.
            if (multiText.eyebrow.value.isNotEmpty()) {
                // The wrapper turns a null second or third callback argument into an empty string,
                // since the caller's callback takes non-null strings.
                TWTextView(
                    textModel = multiText.eyebrow,
                    textStyle = TMOTheme.getTypeScheme().bodyStyle,
                    textColor = getThemeOverrideAccentColor(multiText.variant?.themeOverride),
                    onLinkClick = { text, actionText, url -> onLinkClick(text, actionText.orEmpty(), url.orEmpty()) }
                )
            }

            // The title is always rendered, even when its value is empty, and its bottom padding
            // comes from the current dimensions.
            TWTextView(
                textModel = multiText.title,
                textStyle = TMOTheme.getTypeScheme().titleStyle,
                textColor = getThemeOverrideAccentColor(multiText.variant?.themeOverride),
                modifier = Modifier.padding(bottom = currentDimensions().titleBottomPadding),
                onLinkClick = { text, actionText, url -> onLinkClick(text, actionText.orEmpty(), url.orEmpty()) }
            )

            // Like the eyebrow, the description is skipped when empty and uses the body style.
            if (multiText.description.value.isNotEmpty()) {
                TWTextView(
                    textModel = multiText.description,
                    textStyle = TMOTheme.getTypeScheme().bodyStyle,
                    textColor = getThemeOverrideAccentColor(multiText.variant?.themeOverride),
                    onLinkClick = { text, actionText, url -> onLinkClick(text, actionText.orEmpty(), url.orEmpty()) }
                )
            }
        }
    }
}
