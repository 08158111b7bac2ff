/*
 * Renders a card section as a vertical run of tiles or as a swipeable pager with a dot indicator,
 * choosing by card count and the section's carousel style. Both paths pass each card, its
 * one-based position and the spec at the same index to CarouselTile, together with the shared view
 * model, placement, language service and section id. In the pager path, the pager state's current
 * page decides which dot is highlighted.
 */
package com.valsaro.dynamiccards.shared.compose.cards

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.dynamiccards.domain.model.SectionPlacement
import com.valsaro.dynamiccards.shared.compose.utils.DynamicCardVerticalSpacer
import com.valsaro.dynamiccards.shared.dynamicwidget.DynamicCardsViewModel
import com.valsaro.dynamiccards.shared.tags.CarouselType
import com.valsaro.dynamiccards.shared.tags.DynamicSection

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DynamicCarousel(sectionIndex: Int,
                    dynamicCardsViewModel: DynamicCardsViewModel,
                    dynamicSection: DynamicSection,
                    languageService: LanguageService?,
                    placement: SectionPlacement,
                    modifier: Modifier,
                    ) {

    val cardSection = dynamicSection.section

    val cardCount = cardSection.cards.size
    val carouselType = dynamicSection.carouselStyle

    // Branches are tried in order. A null style counts as a vertical stack, and any other carousel
    // style matches no branch and renders nothing.
    when {
        // A single card always renders stacked, even when the style is HORIZONTAL_STACK, so one
        // card never gets a pager or dots. An empty section taking this branch renders nothing.
        cardCount == 1 || carouselType == null || carouselType == CarouselType.VERTICAL_STACK -> {
            // Specs are looked up by the same position as the cards, so the spec list must hold at
            // least as many entries as there are cards or the lookup throws.
            cardSection.cards.forEachIndexed { cardIndex, card ->
                CarouselTile(
                    cardIndex + 1,
                    sectionIndex,
                    modifier.fillMaxWidth().wrapContentHeight(),
                    languageService,
                    card,
                    placement,
                    dynamicCardsViewModel,
                    dynamicSection.listDynamicCardSpec[cardIndex],
                    cardSection.sectionId
                )
            }
        }

        // This branch is reached only with zero or at least two cards, because a single card is
        // handled above.
        carouselType == CarouselType.HORIZONTAL_STACK -> {
            Box(modifier = modifier.wrapContentWidth().wrapContentHeight()) {
                // The page count is given as a lambda that reads the card count. For example,
                // three cards give pages 0, 1 and 2.
                val pagerState = rememberPagerState { dynamicSection.section.cards.size }

                HorizontalPager(
                    state = pagerState,
                    modifier = modifier,
                    pageSpacing = TMOTheme.spacing.medium
                ) { page ->
                    val pageSection = dynamicSection.section
                    // Adding one to the page index gives the one-based position, so page 0 becomes
                    // tile 1, the same numbering the vertical branch uses.
                    CarouselTile(
                        page + 1,
                        sectionIndex,
                        modifier.padding(bottom = TMOTheme.spacing.xxSmall).fillMaxHeight().wrapContentHeight(),
                        languageService,
                        pageSection.cards[page],
                        placement,
                        dynamicCardsViewModel,
                        dynamicSection.listDynamicCardSpec[page],
                        pageSection.sectionId
                    )
                }

                // Page indicator: one dot per page, the current page highlighted
                Row(
                    modifier = modifier.padding(bottom = TMOTheme.spacing.medium),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The dots come from the pager's own page count, so there is one per page.
                    // Three cards give three dots.
                    for (index in 0 until pagerState.pageCount) {
                        // Reading currentPage during composition makes swiping recompose this row.
                        // On the second page, only the dot at index 1 takes the accent colour.
                        val dotColor = if (pagerState.currentPage == index) {
                            LocalTWTheme.current.colors.accent.primary
                        } else {
                            LocalTWTheme.current.colors.neutral.tertiary
                        }
                        Box(
                            modifier = Modifier
                                .clip(CircleShape)
                                .background(dotColor)
                                .size(TMOTheme.spacing.xSmall)
                        )
                        DynamicCardVerticalSpacer()
                    }
                }
            }
        }

        else -> null
    }
}
