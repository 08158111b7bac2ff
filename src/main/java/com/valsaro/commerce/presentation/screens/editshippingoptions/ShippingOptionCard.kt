/*
 * Renders one shipping option as a bordered row holding a radio button, the option's display name
 * and its cost text. A tap on the row or on the radio button passes the same option to
 * setSelected. The card keeps no selection state of its own: the selected flag comes from the
 * ShippingOption passed in, so the caller must supply an option with an updated flag for the
 * border and radio button to change.
 */
package com.valsaro.commerce.presentation.screens.editshippingoptions

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.model.Cost
import com.valsaro.commerce.domain.model.Price
import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Card composable for displaying a shipping option.
 *
 * Accessibility info:
 * - The whole card is announced as a single radio button; its children carry no semantics.
 * - [indexOfCardContentDescription] is appended to the card's content description.
 */
@Composable
fun ShippingOptionCard(
    shippingOption: ShippingOption,
    setSelected: (ShippingOption) -> Unit,
    indexOfCardContentDescription: String? = "",
) {
    // Strings come from the language service in the composition, so the selection wording follows
    // the current locale.
    val languageService = LocalLanguageService.current
    // The role's string form becomes the first line of the spoken description; it is not set as a
    // semantic role.
    val cardLabel = Role.RadioButton.toString()
    // Picks one of two string resource ids based on the option's selected flag.
    val selectedText = if (shippingOption.selected) {
        languageService.getFormattedString(2132025425)
    } else {
        languageService.getFormattedString(2132025427)
    }
    // Example: a selected option named Standard, with index text "1 of 3" and cost $25.55, gives
    // the role text, a newline, then the selected text followed by "Standard, 1 of 3 $25.55". A
    // null cost leaves the end empty.
    val radioButtonCardDescription = shippingOption.run {
        "$cardLabel\n$selectedText, $displayName, $indexOfCardContentDescription ${cost?.display.orEmpty()}"
    }

    // Modifier order matters here. The border is drawn at full size and padding insets everything
    // after it, so the background fills only the inner area. The row's semantics replace its
    // children's, so only the combined description is announced.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .wrapContentSize(Alignment.CenterStart)
            .fillMaxWidth()
            .border(
                width = if (shippingOption.selected) 2.dp else 1.dp,
                color = TMOTheme.colors.border.primary,
                shape = RoundedCornerShape(TMOTheme.spacingScheme.cornerRadius),
            )
            .padding(TMOTheme.spacingScheme.medium)
            .background(LocalThemeHolder.current.colors.background.primary)
            .clickable { setSelected(shippingOption) }
            .clearAndSetSemantics { contentDescription = radioButtonCardDescription },
        horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Uses the same callback as the row, so either tap selects the same option.
        RadioButton(
            selected = shippingOption.selected,
            onClick = { setSelected(shippingOption) },
            modifier = Modifier.size(TMOTheme.spacingScheme.iconSize),
            colors = RadioButtonDefaults.colors(
                selectedColor = TMOTheme.colorScheme.selectionControl.selectedBorder,
                unselectedColor = TMOTheme.colorScheme.selectionControl.unselectedBorder,
            ),
        )

        // The name column and the cost text split the width left after the radio button 3 to 1 by
        // weight. With 200 dp left, the name gets 150 dp and the cost 50 dp.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .weight(3f),
            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start,
        ) {
            TMText(
                text = shippingOption.displayName,
                style = TMOTheme.typeScheme.bodyLarge,
                modifier = Modifier.clearAndSetSemantics {
                    /* Covered by the containing card. */
                },
            )
        }

        // Shows an empty string when the cost or its display is null, matching the description
        // text.
        TMText(
            text = shippingOption.cost?.display.orEmpty(),
            modifier = Modifier
                .fillMaxWidth(1f)
                .clearAndSetSemantics {
                    /* Covered by the containing card. */
                }
                .weight(1f),
            style = TMOTheme.typeScheme.bodyLarge,
            textAlign = TextAlign.End,
        )
    }
}

/**
 * Previews a selected option with a cost, which shows the 2 dp border; the index text keeps its
 * empty default.
 */
@Preview
@Composable
private fun PreviewShippingOptionCard() {
    ShippingOptionCard(
        shippingOption = ShippingOption(
            "bhbsbdbvbhvkj",
            "Standard",
            "7-10 business days from ship date",
            Cost(
                amount = 25.55,
                display = "$25.55",
            ),
            listOf(
                Price(
                    listPrice = 6.99,
                    salePrice = 6.99,
                ),
            ),
            true,
            null,
            "wd3w",
            "geya=",
            null,
            listOf(),
        ),
        setSelected = {},
    )
}
