/*
 * Shows a horizontal pager with a row of page dots under it, and both are driven by one shared
 * PagerState. Each TmoHorizontalPager overload stacks a HorizontalPager above a
 * HorizontalPagerIndicator in a Column, and the single-padding overload forwards to the
 * top-and-bottom one. The indicator draws one inactive dot per page, then overlays a single active
 * dot whose x offset follows the pager's fractional scroll position. Tapping a dot animates the
 * shared state to that page, which moves both the pager and the active dot.
 */
package com.valsaro.prospectexperience.presentation.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme

import kotlin.math.max

import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HorizontalPagerIndicator(
    pageCount: Int,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    activeColor: Color = TMOTheme.getColorScheme().palette.indicatorSelected,
    inactiveColor: Color = TMOTheme.getColorScheme().palette.indicatorUnselected,
    indicatorWidth: Dp = 8.dp,
    indicatorHeight: Dp = indicatorWidth,
    spacing: Dp = 16.dp,
    indicatorShape: Shape = RectangleShape,
) {
    val coroutineScope = rememberCoroutineScope()
    // Sizes are converted to whole pixels once, because the offset below works in pixels; at 8dp
    // width, 16dp spacing and density 2, each page step is 16 + 32 = 48px.
    val indicatorWidthPx = LocalDensity.current.run { indicatorWidth.roundToPx() }
    val spacingPx = LocalDensity.current.run { spacing.roundToPx() }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One base modifier is shared by every inactive dot, and each dot is marked disabled
            // in semantics.
            val indicatorModifier =
                Modifier
                    .semantics { disabled() }
                    .size(width = indicatorWidth, height = indicatorHeight)
                    .background(inactiveColor, indicatorShape)

            // The dot index doubles as the target page, so dot n scrolls to page n.
            repeat(pageCount) { iteration ->
                Box(
                    modifier =
                        indicatorModifier
                            .clickable {
                                // animateScrollToPage suspends, so it runs in the
                                // composition-bound scope, which is cancelled when this indicator
                                // leaves composition.
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(iteration)
                                }
                            }
                )
            }
        }

        // This box is declared after the Row, so it draws on top, and CenterStart places it over
        // the first dot at offset zero.
        Box(
            modifier =
                Modifier
                    .semantics { disabled() }
                    .offset {
                        // Slides the active indicator over the inactive ones, following the scroll position.
                        val pageOffset =
                            (pagerState.currentPage + pagerState.currentPageOffsetFraction)
                                .coerceIn(0f, max(pageCount - 1, 0).toFloat())
                        // Clamping keeps the dot within the first and last dot during overscroll,
                        // and max(..., 0) keeps the range valid when pageCount is 0. At page 1
                        // with fraction 0.5 and a 48px step, the dot sits at 72px.
                        IntOffset(
                            ((spacingPx + indicatorWidthPx) * pageOffset).toInt(), 0
                        )
                    }
                    .size(width = indicatorWidth, height = indicatorHeight)
                    .background(activeColor, indicatorShape)
        )
    }
}

/**
 * Applies one padding value above and below the indicator.
 */
@Composable
fun TmoHorizontalPager(
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pagerState: PagerState,
    pagerIndicatorVerticalPadding: Dp = TMOTheme.getSpacingScheme().standard,
    pagerContent: @Composable PagerScope.(page: Int) -> Unit
) {
    TmoHorizontalPager(
        modifier = modifier,
        contentPadding = contentPadding,
        pagerState = pagerState,
        pagerIndicatorBottomPadding = pagerIndicatorVerticalPadding,
        pagerIndicatorTopPadding = pagerIndicatorVerticalPadding,
        pagerContent = pagerContent
    )
}

/**
 * The dot count comes from pagerState.pageCount, so the dots always match the pager's pages.
 */
@Composable
fun TmoHorizontalPager(
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pagerState: PagerState,
    pagerIndicatorBottomPadding: Dp = TMOTheme.getSpacingScheme().standard,
    pagerIndicatorTopPadding: Dp = TMOTheme.getSpacingScheme().standard,
    pagerContent: @Composable PagerScope.(page: Int) -> Unit
) {
    Column(modifier = modifier) {
        // Uses the theme's standard spacing between pages, and this spacing is not configurable by
        // callers.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = contentPadding,
            pageSpacing = TMOTheme.getSpacingScheme().standard,
            pageContent = pagerContent
        )

        // The indicator uses its default colours and dot sizes, and it is centred under the pager.
        HorizontalPagerIndicator(
            pageCount = pagerState.pageCount,
            pagerState = pagerState,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = pagerIndicatorBottomPadding, top = pagerIndicatorTopPadding)
        )
    }
}
