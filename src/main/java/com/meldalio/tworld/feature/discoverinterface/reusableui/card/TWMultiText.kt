/*
 * Renders a full-width card with square corners that stacks an optional eyebrow, a title and an
 * optional description top to bottom, each drawn by TWTextView with its own typography. The
 * variant's theme override sets the colors: one helper gives the card background and another gives
 * the text color. With no override, both colors stay unspecified. Link taps in any of the three
 * texts go straight to the caller's onLinkClick with their three arguments unchanged.
 */
package com.meldalio.tworld.feature.discoverinterface.reusableui.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.feature.discoverinterface.model.MultiText
import com.meldalio.tworld.feature.discoverinterface.ui.getThemeOverrideAccentColor
import com.meldalio.tworld.feature.discoverinterface.ui.getThemeOverrideColor
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.ThemeOverride
import com.valsaro.core.model.common.Variant
import com.valsaro.core.model.common.style.CardStyle
import com.valsaro.core.model.common.text.Text

@Composable
fun TWMultiText(
    multiText: MultiText,
    onLinkClick: (targetTitle: String, linkName: String, actionType: String) -> Unit
) {
    // A null theme override leaves this as Color.Unspecified, which the card's container color
    // below swaps for the default card color.
    val backgroundColor =
        multiText.variant.themeOverride?.let { getThemeOverrideColor(it) }
            ?: Color.Unspecified

    // The same override picks the accent color for all three texts, so they share one color.
    // Without an override, Unspecified is passed to TWTextView as it is.
    val textColor =
        multiText.variant.themeOverride?.let { getThemeOverrideAccentColor(it) }
            ?: Color.Unspecified

    // RoundedCornerShape(0) means zero percent corner radius, so the card is square. takeOrElse
    // keeps an override color but falls back to the standard container color when the background
    // is Color.Unspecified.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor),
        shape = RoundedCornerShape(0),
        colors = CardDefaults.cardColors(
            containerColor = backgroundColor.takeOrElse { CardDefaults.cardColors().containerColor }
        )
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.padding(TMOTheme.spacingScheme.contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // The eyebrow is hidden only when its value is exactly empty, so a value made only
                // of spaces still takes up a line and its bottom spacing.
                if(multiText.eyebrow.value.isNotEmpty()){
                    TWTextView(
                        text = multiText.eyebrow,
                        typography = TMOTheme.typeScheme.eyebrow,
                        textColor = textColor,
                        modifier = Modifier.padding(bottom = TMOTheme.spacingScheme.itemSpacing),
                        onLinkClick = onLinkClick
                    )
                }

                // The title has no emptiness check, so it and its bottom spacing are always drawn,
                // even for an empty value.
                TWTextView(
                    text = multiText.title,
                    typography = TMOTheme.typeScheme.title,
                    textColor = textColor,
                    modifier = Modifier.padding(bottom = TMOTheme.spacingScheme.itemSpacing),
                    onLinkClick = onLinkClick
                )

                // The description comes last and gets no bottom padding, so the column's content
                // padding is the only space below it.
                if(multiText.description.value.isNotEmpty()){
                    TWTextView(
                        text = multiText.description,
                        typography = TMOTheme.typeScheme.description,
                        textColor = textColor,
                        onLinkClick = onLinkClick
                    )
                }

            }
        }
    }
}

/**
 * Sample card for the IDE preview with a light theme override. Its link callback ignores all three
 * arguments.
 */
@Preview
@Composable
fun TWMultiTextPreview() {

    TWMultiText(
        multiText = MultiText(
            style = CardStyle(themeOverrideColor = "0xFFFFFFFF"),
            variant = Variant(themeOverride = ThemeOverride.LIGHT),
            product = false,
            title = Text(
                type = "PLAIN",
                value = "TMobile",
                color = "TMobile Tuesday",
            ),
            eyebrow = Text(
                type = "PLAIN",
                value = "Not Tuesday Yet?",
                color = " "
            ),
            description = Text(
                type = "PLAIN",
                value = "See what is still available and get a preview of what's coming next week",
                color = " "
            )
        ),
        onLinkClick = { _, _, _ -> }
    )
}
