/*
 * Turns clicks on campaign components (offers, tiles, banners and single- and multi-CTA carousels)
 * into navigation and analytics calls. Each callback either opens the campaign's target URL
 * through openTargetUrl and then records a click, or records only an impression. When a URL
 * carries an auth=true query parameter and the campaign manager reports the campaign as inactive,
 * the URL is stored in pendingTargetUrl and the welcome onboarding route is opened instead. The
 * EventBus subscriber later opens or discards the stored URL, depending on the login result. Every
 * analytics call goes through sendCampaignEvent, which builds one property map whose extra keys
 * depend on screenName.
 */
package com.meldalio.tworld.campaign

import android.net.Uri
import com.meldalio.tworld.campaigninterface.BannerClickListener
import com.meldalio.tworld.campaigninterface.ITWCampaignManager
import com.meldalio.tworld.campaigninterface.MultiCarouselClickListener
import com.meldalio.tworld.campaigninterface.OfferClickListener
import com.meldalio.tworld.campaigninterface.SingleCarouselClickListener
import com.meldalio.tworld.campaigninterface.TileClickListener
import com.meldalio.tworld.campaigninterface.data.models.Banner
import com.meldalio.tworld.campaigninterface.data.models.BaseCampaign
import com.meldalio.tworld.campaigninterface.data.models.ImageUrl
import com.meldalio.tworld.campaigninterface.data.models.MultiCtaCarousel
import com.meldalio.tworld.campaigninterface.data.models.MultiCtaCarouselTile
import com.meldalio.tworld.campaigninterface.data.models.Offer
import com.meldalio.tworld.campaigninterface.data.models.SingleCtaCarousel
import com.meldalio.tworld.campaigninterface.data.models.Tile
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Each instance holds at most one deferred URL, and it only receives login results once the init
 * block below has registered it.
 */
class CampaignListenersImpl(
    private val navigationManager: NavigationManager,
    private val analytics: IAnalyticsHelper,
    private val twCampaignManager: ITWCampaignManager,
) {

    // URL to open once the login that it requires has succeeded
    private var pendingTargetUrl: String? = null
    /**
     * Set by the caller, and sent as screen_name with every event; the exact value "Me" also adds
     * keys in sendCampaignEvent, and the empty default adds none.
     */
    var screenName: String = ""

    init {
        // Registering at construction lets onEventBusEvent receive LoginEvent posts; without it a
        // URL deferred for login would never be opened or cleared.
        EventBus.getDefault().register(this)
    }

    /**
     * Both offer callbacks do the same thing: they navigate first and then send a click event of
     * type "ID Card".
     */
    val offerClickListener = object : OfferClickListener{
        override fun onOfferClick(offer: Offer) {
            openTargetUrl(offer.targetUrl)
            trackOfferClick(offer)
        }

        override fun onOfferDetailsClick(offer: Offer) {
            openTargetUrl(offer.targetUrl)
            trackOfferClick(offer)
        }
    }

    /**
     * Both tile callbacks navigate and then send a click event of type "Tile".
     */
    val tileClickListener = object : TileClickListener{
        override fun onTileClick(tile: Tile) {
            openTargetUrl(tile.targetUrl)
            trackTileClick(tile)
        }

        override fun onTileAction(tile: Tile) {
            openTargetUrl(tile.targetUrl)
            trackTileClick(tile)
        }
    }

    val bannerClickListener = object : BannerClickListener {
        override fun onBannerClick(banner: Banner, position: Int) {
            // A primary banner click only records an impression and does not navigate; position is
            // zero-based, so the first banner (position 0) is reported as current_spot 1.
            sendCampaignEvent(
                eventName = "Campaign Impression",
                action = "Impression",
                type = "Banner",
                currentSpot = position + 1,
                attributeKey = "campaign_view",
                campaign = BaseCampaign(
                    campaignId = banner.campaignId,
                    campaignName = banner.campaignName,
                    categories = banner.categories,
                    partnerName = banner.partnerName,
                    targetUrl = banner.targetUrl,
                    title = banner.title,
                ),
            )
        }

        // The secondary click is the banner's call to action: it navigates and sends a click event
        // with the same one-based spot.
        override fun onBannerSecondaryClick(banner: Banner, position: Int) {
            openTargetUrl(banner.targetUrl)
            sendCampaignEvent(
                eventName = "Campaign CTA",
                action = "Button Click",
                type = "Banner",
                currentSpot = position + 1,
                attributeKey = "campaign_click",
                campaign = BaseCampaign(
                    campaignId = banner.campaignId,
                    campaignName = banner.campaignName,
                    categories = banner.categories,
                    partnerName = banner.partnerName,
                    targetUrl = banner.targetUrl,
                    title = banner.title,
                ),
            )
        }
    }

    val singleCarouselClickListener = object : SingleCarouselClickListener {

        override fun onSingleCarouselImageClick(
            singleCtaCarousel: SingleCtaCarousel,
            image: ImageUrl,
        ) {
            // An image click records only a "Screen" impression; no currentSpot is passed, so
            // current_spot is sent as 0.
            sendCampaignEvent(
                eventName = "Campaign Impression",
                action = "Screen",
                type = "Carousel",
                attributeKey = "campaign_view",
                campaign = BaseCampaign(
                    campaignId = singleCtaCarousel.campaignId,
                    campaignName = singleCtaCarousel.campaignName,
                    categories = singleCtaCarousel.categories,
                    partnerName = singleCtaCarousel.partnerName,
                    targetUrl = singleCtaCarousel.targetUrl,
                    title = singleCtaCarousel.title,
                ),
            )
        }

        override fun onSingleCarouselImageAction(
            singleCtaCarousel: SingleCtaCarousel,
            imageClicked: ImageUrl,
        ) {
            // The image action and the whole-carousel click behave alike: both open the carousel's
            // target URL and record a carousel click.
            openTargetUrl(singleCtaCarousel.targetUrl)
            trackSingleCarouselClick(carousel = singleCtaCarousel)
        }

        override fun onSingleCarouselClick(singleCtaCarousel: SingleCtaCarousel) {
            openTargetUrl(singleCtaCarousel.targetUrl)
            trackSingleCarouselClick(carousel = singleCtaCarousel)
        }
    }

    val multiCarouselClickListener = object : MultiCarouselClickListener {
        override fun onMultiCarouselTileClick(
            multiCtaCarousel: MultiCtaCarousel,
            tile: MultiCtaCarouselTile,
        ) {
            // No partnerName is passed for multi-CTA carousels, so campaign_partner carries
            // whatever BaseCampaign defaults it to.
            sendCampaignEvent(
                eventName = "Campaign Impression",
                action = "Screen",
                type = "Carousel",
                attributeKey = "campaign_view",
                campaign = BaseCampaign(
                    campaignId = multiCtaCarousel.campaignId,
                    campaignName = multiCtaCarousel.campaignName,
                    categories = multiCtaCarousel.categories,
                    targetUrl = multiCtaCarousel.targetUrl,
                    title = multiCtaCarousel.title,
                ),
            )
        }

        override fun onMultiCarouselClick(multiCtaCarousel: MultiCtaCarousel) {
            // The carousel-level click and the tile action both use the carousel's own targetUrl,
            // not anything from the tapped tile.
            openTargetUrl(multiCtaCarousel.targetUrl)
            trackMultiCarouselClick(multiCtaCarousel)
        }

        override fun onMultiCarouselTileAction(
            multiCtaCarousel: MultiCtaCarousel,
            imageClicked: MultiCtaCarouselTile,
        ) {
            openTargetUrl(multiCtaCarousel.targetUrl)
            trackMultiCarouselClick(multiCtaCarousel)
        }
    }

    /**
     * android.net.Uri reads query parameters only from hierarchical URIs and throws for opaque
     * ones. The flag defaults to false when it is absent, and the values "false" or "0" also read
     * as false. For example, "...?auth=true" takes the login branch, while "...?auth=0" or no auth
     * parameter navigates at once.
     */
    fun openTargetUrl(targetUrl: String) {
        val auth = Uri.parse(targetUrl).getBooleanQueryParameter("auth", false)
        if (auth) {
            // An active campaign skips the login detour and opens the URL directly.
            if (twCampaignManager.isCampaignActive()) {
                navigationManager.handleUrl(targetUrl)
            } else {
                // This overwrites any earlier pending URL, so only the most recent auth-gated
                // click survives until the login outcome arrives.
                pendingTargetUrl = targetUrl
                // The login result for this detour comes back through onEventBusEvent, which
                // decides whether the stored URL is opened.
                val welcomeNavigation = Route.Onboarding.buildWelcomeRoute()
                navigationManager.handleUrl(welcomeNavigation)
            }
        } else {
            navigationManager.handleUrl(targetUrl)
        }
    }

    /**
     * Because the parameter type is Any, this method receives every event posted to the default
     * bus; events other than the two login results change nothing.
     */
    @Subscribe
    fun onEventBusEvent(event: Any) {
        if (event is LoginEvent.OnLoginSuccess) {
            // A successful login opens the deferred URL once; if nothing is pending, nothing is
            // opened.
            pendingTargetUrl?.let { targetUrl ->
                navigationManager.handleUrl(targetUrl)
            }
            // Clearing after use stops a later login from reopening the same URL.
            pendingTargetUrl = null
        } else if (event is LoginEvent.OnLoginFailure) {
            // On a failed login the deferred URL is dropped, so a later success will not open it.
            pendingTargetUrl = null
        }
    }

    /**
     * Offer clicks are the only ones besides tiles that send a description.
     */
    private fun trackOfferClick(offer: Offer) {
        sendCampaignEvent(
            eventName = "Campaign CTA",
            action = "Button Click",
            type = "ID Card",
            attributeKey = "campaign_click",
            campaign = BaseCampaign(
                campaignId = offer.campaignId,
                campaignName = offer.campaignName,
                categories = offer.categories,
                description = offer.description,
                partnerName = offer.partnerName,
                targetUrl = offer.targetUrl,
                title = offer.title,
            ),
        )
    }

    private fun trackSingleCarouselClick(carousel: SingleCtaCarousel) {
        sendCampaignEvent(
            eventName = "Campaign CTA",
            action = "Button Click",
            type = "Carousel",
            attributeKey = "campaign_click",
            campaign = BaseCampaign(
                campaignId = carousel.campaignId,
                campaignName = carousel.campaignName,
                categories = carousel.categories,
                partnerName = carousel.partnerName,
                targetUrl = carousel.targetUrl,
                title = carousel.title,
            ),
        )
    }

    /**
     * Like the multi-carousel impression above, this sends no partner name.
     */
    private fun trackMultiCarouselClick(carousel: MultiCtaCarousel) {
        sendCampaignEvent(
            eventName = "Campaign CTA",
            action = "Button Click",
            type = "Carousel",
            attributeKey = "campaign_click",
            campaign = BaseCampaign(
                campaignId = carousel.campaignId,
                campaignName = carousel.campaignName,
                categories = carousel.categories,
                targetUrl = carousel.targetUrl,
                title = carousel.title,
            ),
        )
    }

    /**
     * Tile clicks carry the tile's description in addition to the shared fields.
     */
    private fun trackTileClick(tile: Tile) {
        sendCampaignEvent(
            eventName = "Campaign CTA",
            action = "Button Click",
            type = "Tile",
            attributeKey = "campaign_click",
            campaign = BaseCampaign(
                campaignId = tile.campaignId,
                campaignName = tile.campaignName,
                categories = tile.categories,
                description = tile.description,
                partnerName = tile.partnerName,
                targetUrl = tile.targetUrl,
                title = tile.title,
            ),
        )
    }

    /**
     * No caller passes availableSpot, so available_spot is always 0, and only banner events set
     * currentSpot.
     */
    private fun sendCampaignEvent(
        eventName: String,
        action: String,
        type: String? = null,
        availableSpot: Int? = 0,
        currentSpot: Int? = 0,
        attributeKey: String,
        campaign: BaseCampaign,
    ) {
        // Values may be null (description, type, categories) and stay in the map as null entries.
        // label repeats campaign_name, and sub_category is fixed to "Home". group_tag joins the
        // categories with commas, so ["food","travel"] becomes "food,travel", and null categories
        // give null.
        val event = hashMapOf(
            "action" to action,
            "screen_name" to screenName,
            "sub_category" to "Home",
            "campaign_id" to campaign.campaignId,
            "campaign_name" to campaign.campaignName,
            "label" to campaign.campaignName,
            "title" to campaign.title,
            "campaign_partner" to campaign.partnerName,
            "description" to campaign.description,
            "type" to type,
            "target_url" to campaign.targetUrl,
            "available_spot" to availableSpot,
            "current_spot" to currentSpot,
            "channel" to "Campaign",
            "group_tag" to campaign.categories?.joinToString(","),
        )

        // The comparison is exact and case-sensitive. On "Me" the event is tagged "My Account",
        // and the attributeKey passed by the caller is set to "1", for example campaign_view for
        // impressions or campaign_click for clicks.
        if (screenName == "Me") {
            event["sub_section"] = "My Account"
            event[attributeKey] = "1"
        }

        // The first two arguments are the same for every campaign event; only the name and the
        // props map vary from call to call.
        analytics.trackEvent(
            "Event Attribute",
            "Homepage",
            name = eventName,
            props = event,
        )
    }
}
