/*
 * Renders a horizontally paged gallery of assets whose side padding shifts with the current page,
 * so neighbouring pages peek in from the correct side. The pager-first overload forwards to the
 * main GalleryCard and passes GalleryIndicator as its indicator. The main overload sizes each page
 * from the greatest asset height, can scale and fade pages that are off centre, and can advance
 * pages on a timer. The caller owns the PagerState and the autoScroll flag: a drag is reported
 * through onStopAutoScrollCallback, and the timer keeps running until the caller recomposes with
 * autoScroll false.
 */
package com.valsaro.core.ui.cards

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.android.material.math.MathUtils
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.components.Gallery
import com.valsaro.core.ui.R as AccessibilityR
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.core.ui.theme.focusBorder
import com.valsaro.core.ui.theme.materialShapes
import kotlinx.coroutines.delay
import kotlin.math.absoluteValue
import kotlin.math.max

/**
 * Behaves like the main overload but always supplies GalleryIndicator bound to the same pagerState
 * as the indicator slot.
 */
@Composable
fun GalleryCard(
    pagerState: PagerState,
    galleryList: List<Gallery>,
    galleryType: GalleryTypes = GalleryTypes.FULL,
    autoScroll: Boolean = false,
    onLinkClick: (url: String, url_name: String, itemType: String) -> Unit,
    onGalleryCardClick: (linkTo: Location) -> Unit,
    onStopAutoScrollCallback: () -> Unit,
) {
    GalleryCard(
        galleryList,
        galleryType,
        pagerState,
        autoScroll,
        onStopAutoScrollCallback,
        onLinkClick,
        onGalleryCardClick,
        indicator = {
            GalleryIndicator(pagerState)
        }
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun GalleryCard(
    galleryList: List<Gallery>,
    galleryType: GalleryTypes = GalleryTypes.FULL,
    pagerState: PagerState,
    autoScroll: Boolean = false,
    onStopAutoScrollCallback: () -> Unit,
    onLinkClick: (url: String, url_name: String, itemType: String) -> Unit,
    onGalleryCardClick: (linkTo: Location) -> Unit,
    indicator: @Composable (() -> Unit)? = null
) {
    // shouldAnimate becomes true only for GalleryTypes.ANIMATED, and every other type draws its
    // pages unscaled and fully opaque.
    var shouldAnimate = false
    var greatestHeight = 0

    when (galleryType) {
        GalleryTypes.ANIMATED -> shouldAnimate = true
        else -> {}
    }

    //Getting the greatest height to provide a smoother pager transition across different images
    var greatestWidth = 0
    galleryList.forEach { item ->
        if (item.asset.assetData.size.width > greatestWidth) greatestWidth = item.asset.assetData.size.width
        if (item.asset.assetData.size.height > greatestHeight) greatestHeight =
            item.asset.assetData.size.height
    }

    val dimensions = currentDimensions()
    //Calculating the end padding of the current item
    val endPaddingDp = dimensions.galleryPeekPadding
    // This is the padding shift per page: with 5 items and a 40dp peek padding it is 10dp, and
    // max(..., 1) keeps the divisor at least 1 when there are 0 or 1 items.
    val pageWidthDp = endPaddingDp / max(galleryList.size - 1, 1)
    val startPaddingState =
        animateDpAsState(endPaddingDp - (pageWidthDp * pagerState.currentPage))
    // pageWidthDp times the current page becomes the start content padding, and the remainder
    // becomes the end padding, both animated. For 5 items and 40dp, page 0 gives 0/40, page 2
    // gives 20/20 and page 4 gives 40/0, so the first page shows its successor on the right and
    // the last page shows its predecessor on the left.
    val endPaddingState = animateDpAsState((pageWidthDp * pagerState.currentPage))

    // With one or no items there is nothing to peek at, so both sides fall back to
    // galleryEdgePadding.
    val updatedEndPadding: Dp =
        if (galleryList.size > 1) endPaddingState.value else currentDimensions().galleryEdgePadding
    val updatedStartPadding: Dp =
        if (galleryList.size > 1) startPaddingState.value else currentDimensions().galleryEdgePadding

    HorizontalPager(
        count = galleryList.size,
        state = pagerState,
        contentPadding = PaddingValues(
            start = updatedEndPadding,
            end = updatedStartPadding
        ),
        itemSpacing = currentDimensions().galleryItemSpacing,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) { page ->
        val widthFactor = galleryList[page].asset.assetData.size.width
            BoxWithConstraints(
                modifier = Modifier
                    .graphicsLayer {
                        if (shouldAnimate) {
                            val pageOffset = calculateCurrentOffsetForPage(page).absoluteValue
                            // A centred page (offset 0) is full size and opaque, a page at offset
                            // 0.5 gets scale 0.925 and alpha 0.75, and any offset of 1 or more
                            // gets 0.85 and 0.5.
                            val scale = MathUtils.lerp(0.85f, 1f, 1f - pageOffset.coerceIn(0f, 1f))
                            scaleX = scale
                            scaleY = scale
                            alpha = MathUtils.lerp(0.5f, 1f, 1f - pageOffset.coerceIn(0f, 1f))
                        }
                    }
                    .fillMaxWidth(0.95f)
            ) {
                // The greatest height in the list is divided by this item's own width, so a
                // 300dp-wide box with greatestHeight 600 and item width 1200 gets a height of 150.
                val calculatedHeight = maxWidth.value.times(greatestHeight.toFloat() / widthFactor)
                // The position string is formatted with the 1-based page number and the list size,
                // for example 2 and 5.
                TMTPrizeAssetCard(
                    gallery = galleryList[page],
                    calculatedHeight,
                    onLinkClick,
                    onGalleryCardClick,
                    cardPositionIndicator = stringResource(
                        AccessibilityR.string.position_in_list,
                        page + 1, galleryList.size
                    )
                )
            }
        }

        if (autoScroll) {
            // Keyed on currentPage, so every page change, whether manual or automatic, restarts
            // the 3000 ms wait, and turning autoScroll off removes and cancels this effect.
            LaunchedEffect(pagerState.currentPage) {
                delay(3000)
                // Wraps past the last index, so with 5 items, index 4 is followed by 0.
                val nextPageIndex = (pagerState.currentPage + 1).let {
                    if (it > galleryList.lastIndex) 0 else it
                }
                pagerState.scrollToPage(nextPageIndex)
            }
        }
        // Checked during composition, so the callback can fire on every recomposition while a
        // single drag is still in progress.
        if (pagerState.interactionSource.collectIsDraggedAsState().value) {
            onStopAutoScrollCallback()
        }
        // The indicator is emitted after the pager, and a null indicator draws nothing.
        indicator?.invoke()
    }

    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun GalleryIndicator(
        pagerState: PagerState
    ) {
        // The dots follow pagerState, and the active dot uses focusBorder while size and padding
        // come from the theme dimensions.
        HorizontalPagerIndicator(
            pagerState = pagerState,
            modifier = Modifier
                .padding(currentDimensions().pagerIndicatorPadding),
            activeColor = focusBorder,
            indicatorShape = materialShapes.small,
            indicatorWidth = currentDimensions().pagerIndicatorWidth,
            indicatorHeight = currentDimensions().pagerIndicatorHeight
        )
    }
