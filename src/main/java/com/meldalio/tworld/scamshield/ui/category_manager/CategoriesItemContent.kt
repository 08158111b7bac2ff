/*
 * Builds one lazy-list item that puts the seven call-category toggles inside a Card whose look
 * depends on isPremium. Premium gets the theme card background, the theme elevation and rounded
 * corners. Otherwise the card is transparent, flat and rectangular. Every toggle receives the same
 * theme, language service, premium flag, event callback and state, so all their events go to the
 * one handleAction.
 */
package com.meldalio.tworld.scamshield.ui.category_manager

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.locale.LanguageService

@Composable
internal fun LazyItemScope.CategoriesItemContent(
    isPremium: Boolean,
    colours: TWColours,
    values: TWValues,
    languageService: LanguageService,
    handleAction: (ScamShieldCategoryManagerBasicEvent) -> Unit,
    uiState: ScamShieldCategoryManagerBasicState,
) {
    // A transparent container with zero elevation makes the non-premium card blend into whatever
    // is behind it.
    val containerColor = if (isPremium) colours.card.background else Color.Transparent
    val elevation = if (isPremium) values.cards.elevation else 0.dp
    // These are declared without values, so Kotlin requires each branch below to assign both
    // exactly once.
    val cardModifier: Modifier
    val cardShape: Shape
    if (isPremium) {
        // This modifier goes on the inner Column, so in the premium case the toggles get standard
        // start, top and end padding inside the card.
        cardModifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(
                start = values.paddings.standard,
                top = values.paddings.standard,
                end = values.paddings.standard,
            )
        // All four corners use one radius, read from LocalTWValues rather than from the values
        // parameter.
        cardShape = RoundedCornerShape(
            topStart = LocalTWValues.current.cards.cornerRadius,
            topEnd = LocalTWValues.current.cards.cornerRadius,
            bottomEnd = LocalTWValues.current.cards.cornerRadius,
            bottomStart = LocalTWValues.current.cards.cornerRadius,
        )
    } else {
        // The non-premium column only fills the width and adds no inner padding.
        cardModifier = Modifier.wrapContentHeight().fillMaxWidth()
        cardShape = RectangleShape
    }
    // The Card's own modifier has standard start, top and end padding whatever isPremium is.
    Card(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(
                start = values.paddings.standard,
                top = values.paddings.standard,
                end = values.paddings.standard,
            ),
        shape = cardShape,
        colors = CardDefaults.cardColors(
            containerColor = containerColor,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = elevation,
        ),
    ) {
        Column(
            modifier = cardModifier,
        ) {
            // The toggles render top to bottom in this fixed order, and each gets the same
            // arguments.
            NuisanceToggle(values, languageService,colours,isPremium,handleAction,uiState)
            TelemarketingToggle(values, languageService, colours,isPremium,handleAction,uiState)
            PrivateCallsToggle(values, languageService,colours,isPremium,handleAction,uiState)
            SurveyCallsToggle(values, languageService,colours,isPremium,handleAction,uiState)
            CharityCallsToggle(values, languageService,colours,isPremium,handleAction,uiState)
            PoliticalCallsToggle(values, languageService,colours,isPremium,handleAction,uiState)
            PrisonCallsToggle(values, languageService,colours,isPremium,handleAction,uiState)
        }
    }
    // The spacer sits outside the card and adds itemSpacing before the next item.
    Spacer(Modifier.padding(top = values.paddings.itemSpacing))
}
