/*
 * Renders campaign content as Compose cards. showCampaignCards reads CampaignData and pairs each
 * item or list with the matching click listener from the injected CampaignListenersImpl in a
 * CampaignType variant. It then passes that variant to a Create* helper, which draws the card
 * inside CampaignTheme. Offers and tiles are drawn only when their flags are true, while banners
 * and both carousel kinds are drawn whenever present. The screen name is written onto the shared
 * listener object before any card is emitted.
 */
package com.meldalio.tworld.campaign

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.campaign.compose.cards.BannerPagerCard
import com.meldalio.tworld.campaign.compose.cards.MultiCtaCarouselCard
import com.meldalio.tworld.campaign.compose.cards.OfferCard
import com.meldalio.tworld.campaign.compose.cards.TileCard
import com.meldalio.tworld.campaign.compose.cards.SingleCtaCarouselCard
import com.meldalio.tworld.campaign.compose.utils.CampaignTheme
import com.meldalio.tworld.campaigninterface.ICampaignCards
import com.meldalio.tworld.campaigninterface.data.models.CampaignData
import com.meldalio.tworld.campaigninterface.data.models.CampaignType
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import javax.inject.Inject

/**
 * One listener holder backs every card this instance draws, so the screenName set on it is seen by
 * all card listeners.
 */
class CampaignCardsImpl @Inject constructor(
    private val campaignListenersImpl: CampaignListenersImpl,
) : ICampaignCards {
    @Composable
    override fun showCampaignCards(
        data: CampaignData,
        isCampaignsCardOnlyWidgetVisible: Boolean,
        isCampaignsTilesOnlyWidgetVisible: Boolean,
        modifier: Modifier,
        screenName: String,
    ) {
        // Assigned before any card is composed, and again on every recomposition, so clicks report
        // the screen currently passed in.
        campaignListenersImpl.screenName = screenName
        // One OfferCard per offer; a null offers list draws nothing even when the flag is true.
        if (isCampaignsCardOnlyWidgetVisible) {
            data?.offers?.let {
                // For offers [a, b, c], a gets topSpacing and b and c get itemSpacing; offers use
                // only this padding and ignore the caller's modifier.
                it.forEachIndexed { index, it ->
                    // The first offer uses a different top spacing than the following ones
                    val padding =
                        if (index == 0) Modifier.padding(top = LocalTWValues.current.literals.topSpacing) else Modifier.padding(
                            top = LocalTWValues.current.paddings.itemSpacing
                        )
                    CreateOffer(
                        CampaignType.OfferType(
                            it, campaignListenersImpl.offerClickListener
                        ), padding
                    )
                }
            }
        }
        // Tiles get the caller's modifier unchanged, one TileCard per tile.
        if (isCampaignsTilesOnlyWidgetVisible) {
            data?.tiles?.let {
                it.forEach {
                    CreateTile(
                        CampaignType.TileType(
                            it, campaignListenersImpl.tileClickListener
                        ), modifier
                    )
                }
            }
        }
        // The whole banner list goes into a single BannerType, so all banners share one pager card
        // rather than one card each.
        data?.banners?.let {
            CreateBanner(
                CampaignType.BannerType(
                    it, campaignListenersImpl.bannerClickListener
                ), modifier
            )
        }
        // Neither flag gates the carousels; single-CTA carousels are emitted before multi-CTA
        // ones, one card per item.
        data?.singleCtaCarousels?.let {
            it.forEach {
                CreateSingleCta(
                    CampaignType.SingleCtaType(
                        it,
                        campaignListenersImpl.singleCarouselClickListener
                    ), modifier
                )
            }
        }
        data?.multiCtaCarousels?.let {
            it.forEach {
                CreateMultiCta(
                    CampaignType.MultiCtaType(
                        it, campaignListenersImpl.multiCarouselClickListener
                    ), modifier
                )
            }
        }
    }

    /**
     * Each Create* helper composes its card inside CampaignTheme, so the card is drawn within that
     * theme.
     */
    @Composable
    fun CreateBanner(bannerType: CampaignType.BannerType, modifier: Modifier) {
        CampaignTheme {
            BannerPagerCard(bannerType, modifier)
        }
    }

    @Composable
    fun CreateMultiCta(multiCtaType: CampaignType.MultiCtaType, modifier: Modifier) {
        CampaignTheme {
            MultiCtaCarouselCard(multiCtaType, modifier)
        }
    }

    @Composable
    fun CreateOffer(offerType: CampaignType.OfferType, modifier: Modifier) {
        CampaignTheme {
            OfferCard(offerType, modifier)
        }
    }

    @Composable
    fun CreateSingleCta(singleCtaType: CampaignType.SingleCtaType, modifier: Modifier) {
        CampaignTheme {
            SingleCtaCarouselCard(singleCtaType, modifier)
        }
    }

    @Composable
    fun CreateTile(tileType: CampaignType.TileType, modifier: Modifier) {
        CampaignTheme {
            TileCard(tileType, modifier)
        }
    }
}
