/*
 * Shows a horizontally paged gallery of prize asset cards whose side padding moves from the end to
 * the start as the current page advances. Each page is scaled and faded by its distance from the
 * current page, and all pages share one image height. When autoScroll is set, a keyed effect moves
 * forward one page every three seconds and wraps to the first page after the last. The caller owns
 * the PagerState and is notified through onStopAutoScrollCallback while the user drags the pager.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.cards

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.android.material.math.MathUtils
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.components.Gallery

import kotlin.math.absoluteValue

import kotlinx.coroutines.delay

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TWGalleryCard(
    pagerState: PagerState,
    galleryList: List<Gallery>,
    autoScroll: Boolean = false,
    onLinkClick: (String, String, String) -> Unit,
    onGalleryCardClick: (Location?) -> Unit,
    onStopAutoScrollCallback: () -> Unit
) {
    val deviation = (TMOTheme.spacingScheme.cornerRadiusLarge)
    // Takes the larger of 1 and size minus 1, so the divisor is never zero or negative; an empty
    // or single-item list gives 1.
    val max = 1.coerceAtLeast(galleryList.size - 1)
    // Splits the deviation evenly across page transitions, e.g. a 16dp deviation over 5 items
    // gives max 4 and a step of 4dp.
    val step = (deviation / max)

    // End padding shrinks as the page advances while start padding grows, so the two always add up
    // to the deviation; in the example, page 2 gives 8dp on each side and page 4 gives 0dp end and
    // 16dp start.
    val padding = animateDpAsState(deviation - (step * pagerState.currentPage), label = "")
    val paddingEnd = animateDpAsState(step * pagerState.currentPage, label = "")

    // A single-item gallery gets no padding on either side.
    val pagerPadding = PaddingValues(
        start =
        if (galleryList.size > 1)
            paddingEnd.value
        else
            0.dp,
        end =
        if (galleryList.size > 1)
            padding.value
        else
            0.dp
    )

    HorizontalPager(
        modifier = Modifier
            .fillMaxWidth(1f)
            .wrapContentHeight(),
        contentPadding = pagerPadding,
        state = pagerState,
    ) { page ->
        BoxWithConstraints(
            modifier =
            Modifier
                .graphicsLayer {
                    // Calculate the absolute offset for the current page from the
                    // scroll position. We use the absolute value which allows us to mirror
                    // any effects for both directions
                    val pageOffset =
                        ((pagerState.currentPage - page) + pagerState.currentPageOffsetFraction).absoluteValue

                    // We animate the scaleX + scaleY, between 85% and 100%
                    MathUtils.lerp(
                        0.85f,
                        1f,
                        1f - pageOffset.coerceIn(0f, 1f)
                    ).also { scale ->
                        scaleX = scale
                        // At a pageOffset of 0.5 the scale is 0.925 and the alpha below is 0.75;
                        // offsets of 1 or more clamp to 0.85 and 0.5.
                        scaleY = scale
                    }

                    // We animate the alpha, between 50% and 100%
                    alpha = MathUtils.lerp(
                        0.5f,
                        1f,
                        1f - pageOffset.coerceIn(0f, 1f)
                    )
                }
        ) {

            val originalWidth = this.maxWidth.value
            // Every page uses the tallest height-to-width ratio in the gallery, scaled to the
            // available width. For example, 400 / 800 * 360 gives 180.
            val calculatedHeight = galleryList.maxOf {
                it.asset.assetData.size.height / it.asset.assetData.size.width.toFloat()
            } * originalWidth

            // The page index goes straight into galleryList, so the pager's page count must match
            // galleryList.size.
            TWPrizeAssetCard(
                gallery = galleryList[page],
                imageHeight = calculatedHeight.dp,
                onLinkClick = onLinkClick,
                onGalleryCardClick = onGalleryCardClick,
                cardPositionIndicator = stringResource(2132024117, page + 1, galleryList.size)
            )
        }
    }


    if (autoScroll) {
        // Keying on currentPage cancels and restarts the delay on every page change, whether from
        // this effect or a swipe, so each page stays for a full three seconds.
        LaunchedEffect(pagerState.currentPage) {
            delay(3000)

            val nextItem = pagerState.currentPage + 1
            // Past the last index it scrolls back to page 0 instead of going out of range.
            if (nextItem > galleryList.lastIndex) {
                pagerState.animateScrollToPage(0)
            } else {
                pagerState.animateScrollToPage(nextItem)
            }
        }
    }

    // Track user interaction
    if (pagerState.interactionSource.collectIsDraggedAsState().value) {
        // Stop auto scroll
        onStopAutoScrollCallback()
    }
}
