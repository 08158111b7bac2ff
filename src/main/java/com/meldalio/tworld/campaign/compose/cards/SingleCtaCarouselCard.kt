/*
 * Renders a campaign card with a title, a horizontally snapping row of theme images and a
 * call-to-action button, and reports interactions to an optional SingleCarouselClickListener taken
 * from the campaign type. SingleCtaCarouselCard builds the row from imageModeUrls and draws each
 * entry with SingleCarouselItem, whose tap reports that image. The card also works out from the
 * LazyRow layout which items lie wholly in view, and a LaunchedEffect reports each newly leading
 * image once while the card stays composed. Tapping the button reports the whole carousel.
 */
package com.meldalio.tworld.campaign.compose.cards

import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import com.meldalio.tworld.campaign.R
import com.meldalio.tworld.campaign.compose.utils.CardWithPadding
import com.meldalio.tworld.campaign.compose.utils.createTextStyle
import com.meldalio.tworld.campaign.compose.utils.getThemeImageUrl
import com.meldalio.tworld.campaign.compose.utils.noRippleClickable
import com.meldalio.tworld.campaign.compose.utils.SecondaryButton
import com.meldalio.tworld.campaign.compose.utils.semanticModifier
import com.meldalio.tworld.campaigninterface.SingleCarouselClickListener
import com.meldalio.tworld.campaigninterface.data.models.CampaignType
import com.meldalio.tworld.campaigninterface.data.models.ImageUrl
import com.meldalio.tworld.campaigninterface.data.models.SingleCtaCarousel
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TWText

@Composable
fun SingleCarouselItem(
    singleCarousel: SingleCtaCarousel,
    item: ImageUrl,
    listener: SingleCarouselClickListener?
) {
    val semanticsModifier = Modifier.wrapContentSize()
        .fillMaxSize()
        .noRippleClickable { listener?.onSingleCarouselImageAction(singleCarousel, item) }
        .semanticModifier(singleCarousel.title)
    Row(
        modifier = semanticsModifier,
        verticalAlignment = Alignment.Top
    ) {
        // The image is held to a square of the space_xl dimension and scaled with Fit, so it keeps
        // its aspect ratio inside that square.
        NetworkImage(
            modifier = Modifier
                .size(dimensionResource(id = R.dimen.space_xl))
                .wrapContentSize(),
            imageUrl = getThemeImageUrl(item),
            contentScale = ContentScale.Fit,
            contentDescription = singleCarousel.title
        )
    }
}

@Composable
fun SingleCtaCarouselCard(type: CampaignType.SingleCtaType, modifier: Modifier) {
    val singleCtaCarousel = type.singleCtaList
    val listener = type.listener
    val state = rememberLazyListState()
    // indices of the items that lie entirely inside the viewport
    val fullyVisibleIndices = remember {
        // derivedStateOf rereads layoutInfo on every scroll or layout pass but notifies readers
        // only when the resulting index list changes, which keeps the effect below from restarting
        // on every frame.
        derivedStateOf {
            val layoutInfo = state.layoutInfo
            val visibleItemsInfo = layoutInfo.visibleItemsInfo

            if (visibleItemsInfo.isEmpty()) {
                emptyList()
            } else {
                val fullyVisibleItemsInfo = visibleItemsInfo.toMutableList()

                val lastItem = fullyVisibleItemsInfo.last()
                val viewportHeight = layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset
                // Worked example: with viewportStartOffset 0 and viewportEndOffset 300, and items
                // at offsets 0, 130 and 260, each 120 wide, the last one ends at 380, which is
                // past 300, so it is dropped and the result is the first two indices.
                if (lastItem.offset + lastItem.size > viewportHeight) {
                    fullyVisibleItemsInfo.removeLast()
                }

                val firstItemIfLeft = fullyVisibleItemsInfo.firstOrNull()
                // Only the leading item can be clipped at the start, so at most one item is
                // removed from each end.
                if (firstItemIfLeft != null && firstItemIfLeft.offset < layoutInfo.viewportStartOffset) {
                    fullyVisibleItemsInfo.removeFirst()
                }

                fullyVisibleItemsInfo.map {
                    it.index
                }
            }
        }
    }
    // A plain remembered list rather than state, so adding to it causes no recomposition; because
    // it starts with 0, index 0 is never reported by the effect below.
    val shownItemIndexes = remember { arrayListOf(0) }
    // report each item once, the first time it becomes the first fully visible one
    LaunchedEffect(fullyVisibleIndices.value) {
        // The list is empty before any item is laid out or when the row has no items.
        if (fullyVisibleIndices.value.isNotEmpty()) {
            // Despite its name, this holds the first fully visible index, which is the leading
            // item once snapping settles.
            val lastIndex = fullyVisibleIndices.value[0]
            if (!shownItemIndexes.contains(lastIndex)) {
                shownItemIndexes.add(lastIndex)
                // The index comes from a LazyRow built from this same imageModeUrls list, so it
                // points into it.
                listener?.onSingleCarouselImageClick(
                    singleCtaCarousel,
                    singleCtaCarousel.imageModeUrls[lastIndex]
                )
            }
        }
    }
    // to snap the items
    val snapLayoutInfoProvider = remember(state) { SnapLayoutInfoProvider(state) }
    // The provider is remembered with state as its key, so it is rebuilt only if a different list
    // state object is passed in.
    val flingBehavior = rememberSnapFlingBehavior(snapLayoutInfoProvider = snapLayoutInfoProvider)
    CardWithPadding(false) {
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TWText(
                text = singleCtaCarousel.title,
                style = createTextStyle()
            )
            val lists = singleCtaCarousel.imageModeUrls
            LazyRow(
                modifier = Modifier.padding(top = dimensionResource(id = R.dimen.space_m)),
                state = state,
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.space_s)),
                flingBehavior = flingBehavior
            ) {
                // One cell per image URL, each reporting its own taps through the shared listener.
                items(lists.size) { index ->
                    SingleCarouselItem(singleCtaCarousel, lists[index], listener)
                }
            }
            SecondaryButton(
                padding = PaddingValues(
                    top = dimensionResource(id = R.dimen.space_m),
                    bottom = dimensionResource(id = R.dimen.space_ml)
                ),
                clickAction = {
                    listener?.let {
                        val id = singleCtaCarousel.ctaId
                        // Only the carousel itself is passed; nothing happens when no listener is
                        // set.
                        it.onSingleCarouselClick(singleCtaCarousel)
                    }
                }
            ) {
                TWText(text = singleCtaCarousel.ctaTitle)
            }
        }
    }
}
