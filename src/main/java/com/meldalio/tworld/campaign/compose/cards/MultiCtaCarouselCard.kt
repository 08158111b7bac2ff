/*
 * Draws a campaign card with a title and a horizontally snapping row of tiles, each showing an
 * image and a call-to-action button. MultiCtaCarouselCard owns the row's scroll state and passes
 * the carousel, each tile and the optional listener down to MultiCarouselItem, which sends taps
 * back to that listener. A derived value works out which indices lie fully in view from the row's
 * layout, and an effect keyed on it reports each newly exposed tile once, tracked in a remembered
 * list.
 */
package com.meldalio.tworld.campaign.compose.cards

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import com.meldalio.tworld.campaign.compose.utils.CardWithPadding
import com.meldalio.tworld.campaign.compose.utils.SecondaryButton
import com.meldalio.tworld.campaign.compose.utils.createTextStyle
import com.meldalio.tworld.campaign.compose.utils.getThemeImageUrl
import com.meldalio.tworld.campaign.compose.utils.noRippleClickable
import com.meldalio.tworld.campaign.compose.utils.semanticModifier
import com.meldalio.tworld.campaigninterface.MultiCarouselClickListener
import com.meldalio.tworld.campaigninterface.data.models.CampaignType
import com.meldalio.tworld.campaigninterface.data.models.MultiCtaCarousel
import com.meldalio.tworld.campaigninterface.data.models.MultiCtaCarouselTile
import com.meldalio.tworld.reusables.images.NetworkImage
import com.meldalio.tworld.reusables.texts.TMText

/**
 * One tile of the carousel, with a tap on the whole column and a tap on its button reporting to
 * the listener through different callbacks; with a null listener both taps do nothing.
 */
@Composable
fun MultiCarouselItem(
    multiCarousel: MultiCtaCarousel,
    tile: MultiCtaCarouselTile,
    listener: MultiCarouselClickListener?
) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxHeight()
            .noRippleClickable {
                // Tapping anywhere on the tile sends both the carousel and the tapped tile.
                listener?.onMultiCarouselTileAction(multiCarousel, tile)
            }
            .semanticModifier(content = multiCarousel.title),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NetworkImage(
            imageUrl = getThemeImageUrl(tile.imageUrls),
            contentDescription = multiCarousel.title,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .width(dimensionResource(id = 2131165412))
                .wrapContentHeight()
        )

        // The button's callback sends only the carousel, so the listener cannot tell from this
        // call which tile's button was pressed.
        SecondaryButton(
            PaddingValues(
                top = dimensionResource(id = R.dimen.margin_padding_size_large),
                bottom = dimensionResource(id = R.dimen.margin_padding_size_medium_small)
            ),
            {
                listener?.let {
                    multiCarousel.ctaId.let { listener.onMultiCarouselClick(multiCarousel) }
                }
            }
        ) {
            TMText(
                text = tile.ctaTitle
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MultiCtaCarouselCard(type: CampaignType.MultiCtaType, modifier: Modifier) {
    val multiCtaList = type.multiCtaList
    val listener = type.listener
    // Seeded with index 0, so the first tile is never reported by the effect below. This is a
    // plain list kept across recompositions, so adding to it does not trigger recomposition, and
    // it starts fresh when the card leaves composition.
    val shownItemIndexes = remember { arrayListOf(0) }
    val lazyListState = rememberLazyListState()
    val layoutInfo = remember(lazyListState) {
        SnapLayoutInfoProvider(lazyListState = lazyListState)
    }
    // Flings come to rest aligned to an item edge, so the row usually settles with whole tiles at
    // its start, which is the position the visibility check looks for.
    val flingBehavior = rememberSnapFlingBehavior(snapLayoutInfoProvider = layoutInfo)
    // Indices of the items that lie completely inside the viewport.
    val fullyVisibleIndices by remember {
        derivedStateOf {
            val listLayoutInfo = lazyListState.layoutInfo
            val visibleItemsInfo = listLayoutInfo.visibleItemsInfo
            // With nothing laid out yet, the empty result makes the effect below skip reporting.
            if (visibleItemsInfo.isEmpty()) {
                emptyList()
            } else {
                val fullyVisibleItemsInfo = visibleItemsInfo.toMutableList()
                val lastItem = fullyVisibleItemsInfo.last()
                val viewportEnd = listLayoutInfo.viewportEndOffset + listLayoutInfo.viewportStartOffset
                // Only the last and first items can be cut off by the viewport. For example, with
                // a start offset of 0 and an end offset of 1000, a last item at offset 800 with
                // size 300 reaches 1100 and is dropped.
                if (lastItem.offset + lastItem.size > viewportEnd) {
                    fullyVisibleItemsInfo.removeLast()
                }
                val firstItem = fullyVisibleItemsInfo.firstOrNull()
                // The first item is checked after the last one has been removed, so a single item
                // that sticks out on both sides gives an empty list.
                if (firstItem != null && firstItem.offset < listLayoutInfo.viewportStartOffset) {
                    fullyVisibleItemsInfo.removeFirst()
                }
                fullyVisibleItemsInfo.map { it.index }
            }
        }
    }

    // Reports each tile once, the first time it becomes the first fully visible item.
    LaunchedEffect(key1 = fullyVisibleIndices) {
        // Only the first fully visible index is considered, so tiles that come into view alongside
        // it are reported only once they later become first.
        if (fullyVisibleIndices.isNotEmpty()) {
            val firstVisibleItemPos = fullyVisibleIndices[0]
            if (!shownItemIndexes.contains(firstVisibleItemPos)) {
                shownItemIndexes.add(firstVisibleItemPos)
                listener?.onMultiCarouselTileClick(
                    carousel = multiCtaList,
                    carouselTile = multiCtaList.tiles[firstVisibleItemPos]
                )
            }
        }
    }

    // The card's inner Column stacks the title above the tile row, both centred horizontally.
    CardWithPadding(false) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TMText(
                text = multiCtaList.title,
                style = createTextStyle()
            )

            LazyRow(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.margin_padding_size_large)
                    ),
                state = lazyListState,
                flingBehavior = flingBehavior,
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = 2131165411)),
            ) {
                // Compose requires lazy list keys to be unique, so the tiles in a carousel need
                // distinct ctaId values; the keys also keep each tile's item state tied to its
                // tile when the list changes.
                items(items = multiCtaList.tiles, key = { item -> item.ctaId }) { tile ->
                    MultiCarouselItem(
                        multiCarousel = multiCtaList,
                        tile = tile,
                        listener = listener
                    )
                }
            }
        }
    }
}
