/*
 * Shows promotional banners as fixed-ratio image cards: one banner as a single card, more than one
 * in a horizontal pager with a row of dot indicators below it. A tap on a card calls the
 * listener's onBannerSecondaryClick. When the pager settles on a page index for the first time,
 * onBannerClick is called for that page. The pager state, the settled-page key and the list of
 * already-reported indexes are all remembered in BannerPagerCard and shared between the report
 * effect and the indicator row.
 */
package com.meldalio.tworld.campaign.compose.cards

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource

import com.meldalio.tworld.campaign.R
import com.meldalio.tworld.campaign.compose.utils.CardWithoutPadding
import com.meldalio.tworld.campaign.compose.utils.getThemeImageUrl
import com.meldalio.tworld.campaign.compose.utils.noRippleClickable
import com.meldalio.tworld.campaign.compose.utils.semanticModifier
import com.meldalio.tworld.campaigninterface.BannerClickListener
import com.meldalio.tworld.campaigninterface.data.models.Banner
import com.meldalio.tworld.campaigninterface.data.models.CampaignType
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.images.NetworkImage

/**
 * A tap anywhere on the card reports the banner and its index through onBannerSecondaryClick; with
 * a null listener a tap does nothing. The aspect ratio fixes the height from the width, so a 351
 * dp wide card is about 120 dp tall (351 / 2.9285).
 */
@Composable
fun BannerCard(
    banner: Banner,
    listener: BannerClickListener?,
    index: Int,
) {
    CardWithoutPadding {
        Column(
            modifier = Modifier
                .aspectRatio(2.9285f)
                .noRippleClickable {
                    listener?.onBannerSecondaryClick(banner, index)
                }
                .semanticModifier(
                    content = banner.campaignDescription,
                ),
        ) {
            // ContentScale.Fit keeps the whole image visible inside the fixed-ratio box, so an
            // image with a different ratio leaves empty bands.
            NetworkImage(
                modifier = Modifier.fillMaxSize(),
                imageUrl = getThemeImageUrl(banner.imageUrls),
                contentScale = ContentScale.Fit,
                contentDescription = "background image",
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BannerPagerCard(bannerType: CampaignType.BannerType, modifier: Modifier) {
    val bannerList = bannerType.bannerList
    val listener = bannerType.listener
    // Seeded with 0, so the first page counts as already reported and the effect's first run on
    // page 0 calls nothing. This is a plain remembered list, not state, so adding to it never
    // triggers recomposition.
    val shownItemIndexes = remember {
        arrayListOf(0)
    }
    val pagerState = rememberPagerState(initialPage = 0) { bannerList.size }
    // Wrapping settledPage in derivedStateOf changes the effect key only after a swipe finishes
    // settling, not on every scroll frame.
    val fullyVisiblePage by remember {
        derivedStateOf {
            pagerState.settledPage
        }
    }
    // Each page is reported to the listener only the first time it becomes visible.
    LaunchedEffect(fullyVisiblePage) {
        // For a swipe sequence of 0 → 1 → 0 → 1, only index 1 is reported, and only once.
        if (!shownItemIndexes.contains(fullyVisiblePage)) {
            shownItemIndexes.add(fullyVisiblePage)
            listener?.onBannerClick(bannerList[fullyVisiblePage], fullyVisiblePage)
        }
    }
    // With one banner there is no pager and no indicators. The settled page stays 0, which is
    // already in the list, so nothing is reported.
    if (bannerList.size == 1) {
        BannerCard(bannerList[0], listener, 0)
    } else {
        Column {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                pageSpacing = dimensionResource(id = R.dimen.margin_size)
            ) {
                BannerCard(bannerList[it], listener, it)
            }
            // The caller's modifier is applied to this indicator row, not to the pager.
            Row(
                modifier = modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.margin_size_25),
                        bottom = dimensionResource(id = R.dimen.margin_size_18)
                    )
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Bottom,
            ) {
                // There is one dot per banner. The highlight follows currentPage rather than the
                // settled page, so it can move during a swipe before the report effect fires.
                repeat(bannerList.size) { iteration ->
                    val color =
                        if (pagerState.currentPage == iteration) LocalTWTheme.current.currentColours().brand.magenta else MaterialTheme.colorScheme.onSurface
                    Box(
                        modifier = Modifier
                            .padding(dimensionResource(id = R.dimen.margin_size_10))
                            .clip(CircleShape)
                            .background(color)
                            .size(dimensionResource(id = R.dimen.margin_size_12))
                    )
                }
            }

        }
    }
}
