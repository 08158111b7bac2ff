/*
 * Renders one card of a section by choosing SmallCard or LargeCard from the card spec's size,
 * passing every argument through unchanged, and then emits a horizontal spacer after it.
 */
package com.valsaro.dynamiccards.shared.compose.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.dynamiccards.domain.model.ContentCard
import com.valsaro.dynamiccards.domain.model.SectionPlacement
import com.valsaro.dynamiccards.shared.compose.utils.DynamicCardHorizontalSpacer
import com.valsaro.dynamiccards.shared.dynamicwidget.DynamicCardsViewModel
import com.valsaro.dynamiccards.shared.tags.DynamicCardSize
import com.valsaro.dynamiccards.shared.tags.DynamicCardSpec

/**
 * DynamicCarousel calls this with a one-based cardIndex. Apart from the trailing spacer it adds no
 * layout of its own, so the caller's modifier sets the sizing.
 */
@Composable
internal fun CarouselTile(cardIndex: Int,
                          sectionIndex: Int,
                          modifier: Modifier,
                          languageService: LanguageService?,
                          card: ContentCard,
                          placement: SectionPlacement,
                          dynamicCardsViewModel: DynamicCardsViewModel,
                          dynamicCardSpec: DynamicCardSpec,
                          sectionId: String) {
    // Only SMALL maps to SmallCard. The else branch sends every other size value to LargeCard, so
    // a newly added size would render large without any compile error.
    when (dynamicCardSpec.cardSpec.cardSize) {
         DynamicCardSize.SMALL -> SmallCard(sectionIndex = sectionIndex,
                                             cardIndex = cardIndex,
                                             modifier = modifier,
                                             languageService = languageService,
                                             card = card,
                                             placement = placement,
                                             dynamicCardsViewModel = dynamicCardsViewModel,
                                             dynamicCardSpec = dynamicCardSpec,
                                             sectionId = sectionId)

        else -> LargeCard(cardIndex = cardIndex,
                          sectionIndex = sectionIndex,
                          modifier = modifier,
                          languageService = languageService,
                          card = card,
                          placement = placement,
                          dynamicCardsViewModel = dynamicCardsViewModel,
                          dynamicCardSpec = dynamicCardSpec,
                          sectionId = sectionId)
    }
    // This runs after either branch, so every tile is followed by a spacer, including the last one
    // in a vertical list.
    DynamicCardHorizontalSpacer()
}
