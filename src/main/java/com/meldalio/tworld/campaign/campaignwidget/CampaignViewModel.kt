/*
 * Loads campaign content for a screen and publishes it as CampaignState, then reports analytics
 * for what was loaded or seen. UI events arrive through handleEvent, which either starts
 * fetchAllCampaigns or sends impression events for the offers and tiles it is given. A fetch sets
 * the state to Loading, pushes the current user profile and auth level into the campaign manager,
 * then asks it for campaigns of the target pages. A successful result becomes state, and each
 * banner, offer, tile and carousel is reported through trackCampaignEvent or sendCampaignEvent.
 * Both of those build one attribute map and pass it to the inherited trackEvent.
 */
package com.meldalio.tworld.campaign.campaignwidget

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.campaigninterface.ICampaignCards
import com.meldalio.tworld.campaigninterface.ITWCampaignManager
import com.meldalio.tworld.campaigninterface.data.models.BaseCampaign
import com.meldalio.tworld.campaigninterface.data.models.TargetPages
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.utils.isPrimaryKidsLine
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The campaign manager holds the user profile and selected campaign that each fetch sets before it
 * asks for pages. campaignCards is public, so callers can reach it directly.
 */
@HiltViewModel
class CampaignViewModel  @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val twCampaignManager: ITWCampaignManager,
    private val authServiceProvider: AuthServiceProvider,
    val campaignCards: ICampaignCards
) : BaseViewModel<CampaignEvent, CampaignState>(mAnalyticsHelper) {

    /**
     * Holds the banner count from the latest successful fetch that had banners. It is not reset
     * when a later result has no banners, but it is only read inside the banner loop that has just
     * set it.
     */
    private var bannerCount = 0

    /**
     * Both fetch events pass the same five values through. They differ only in whether existing
     * data blocks the fetch.
     */
    override fun handleEvent(event: CampaignEvent) {
        when (event) {
            is CampaignEvent.FetchCampaignData -> {
                // The first load runs only while no data is held. Once a success has stored
                // campaignsData, repeated FetchCampaignData events do nothing until a refresh
                // replaces the data.
                if (state.value.campaignsData == null) {
                    fetchAllCampaigns(
                        targetPages = event.targetPages,
                        isCampaignsWidgetVisible = event.isCampaignsWidgetVisible,
                        isCampaignsCardOnlyWidgetVisible = event.isCampaignsCardOnlyWidgetVisible,
                        isCampaignsTilesOnlyWidgetVisible = event.isCampaignsTilesOnlyWidgetVisible,
                        screenName = event.screenName
                    )
                }
            }
            is CampaignEvent.OnPullToRefreshed -> {
                // Pull-to-refresh always refetches, even when data is already held.
                fetchAllCampaigns(
                    targetPages = event.targetPages,
                    isCampaignsWidgetVisible = event.isCampaignsWidgetVisible,
                    isCampaignsCardOnlyWidgetVisible = event.isCampaignsCardOnlyWidgetVisible,
                    isCampaignsTilesOnlyWidgetVisible = event.isCampaignsTilesOnlyWidgetVisible,
                    screenName = event.screenName
                )
            }
            is CampaignEvent.OnCampaignDataImpression -> {
                val screenName = event.screenName
                val campaignData = event.campaignData

                // A null campaignData, or null offers or tiles, sends nothing. Each offer and tile
                // sends one "campaign_view" event with 0 for both spot values.
                campaignData?.offers?.forEach { offer ->
                    trackCampaignEvent(
                        "Campaign Impression",
                        "Impression", "ID Card",screenName, "campaign_view",
                        BaseCampaign(
                            campaignId = offer.campaignId,
                            campaignName = offer.campaignName,
                            categories = offer.categories,
                            description = offer.description,
                            partnerName = offer.partnerName,
                            targetUrl = offer.targetUrl,
                            title = offer.title
                        )
                    )
                }

                // Tiles go through the same path as offers but are typed "Tile" instead of "ID
                // Card".
                campaignData?.tiles?.forEach { tile ->
                    trackCampaignEvent(
                        "Campaign Impression",
                        "Impression", "Tile",screenName, "campaign_view",
                        BaseCampaign(
                            campaignId = tile.campaignId,
                            campaignName = tile.campaignName,
                            categories = tile.categories,
                            description = tile.description,
                            partnerName = tile.partnerName,
                            targetUrl = tile.targetUrl,
                            title = tile.title
                        )
                    )
                }
            }

        }
    }

    /**
     * isPullToRefreshing starts as true and apiState as Loading. Only a successful fetch clears
     * them, so a failed or skipped fetch leaves both as they are.
     */
    override fun createInitialState(): CampaignState = CampaignState(
        campaignsData = null,
        isPullToRefreshing = true,
        null,
        isCampaignVisible = false,
        apiState = CampaignEventDataState.Loading
    )

    /**
     * Starts a coroutine in viewModelScope and returns at once. Calls that overlap are not
     * cancelled, so the result that finishes last sets the state.
     */
    fun fetchAllCampaigns(
        targetPages: TargetPages,
        isCampaignsWidgetVisible : Boolean,
        isCampaignsCardOnlyWidgetVisible: Boolean,
        isCampaignsTilesOnlyWidgetVisible: Boolean,
        screenName : String
    ) {
        viewModelScope.launch {
            // Loading is set before any profile or network work, so the UI shows loading even when
            // the visibility check below ends the fetch early.
            updateState {
                it.copy(
                    apiState = CampaignEventDataState.Loading
                )
            }

            val userProfile = authServiceProvider.getCachedUserProfile()
            // With no cached profile, kids mode counts as off, so campaigns can still become
            // visible.
            val kidsMode = userProfile?.isPrimaryKidsLine() ?: false

            // The profile and auth level are handed to the manager on every fetch, even when
            // nothing is fetched afterwards. The profile may be null.
            twCampaignManager.updateUserProfile(
                authServiceProvider.getStoredUserProfile()?.profile?.userProfile
            )

            // A null auth level becomes an empty string, so selectCampaign always gets a non-null
            // value.
            twCampaignManager.selectCampaign(authServiceProvider.getAuthLevel().orEmpty())

            // The fetch is skipped when the widget is hidden or neither cards nor tiles are
            // wanted. For example, widget=true, cards=false, tiles=false returns here and leaves
            // apiState at Loading.
            if (!isCampaignsWidgetVisible || (!isCampaignsCardOnlyWidgetVisible && !isCampaignsTilesOnlyWidgetVisible)) {
                return@launch
            }

            when (val result = twCampaignManager.fetchCampaignsForPages(targetPages)) {
                is NetworkResult.Success -> {
                    val data = result.response
                    // Content counts as available if any of the seven lists has an item, for
                    // example one benefitBanner with everything else empty.
                    val isAvailable = !(data.offers.isEmpty() && data.banners.isEmpty() && data.tiles.isEmpty() &&
                            data.singleCtaCarousels.isEmpty() && data.multiCtaCarousels.isEmpty() &&
                            data.benefitBanners.isEmpty() && data.benefitTiles.isEmpty())

                    // Visibility needs a non-empty list matching a wanted widget, outside kids
                    // mode. For example, cards-only=true, tiles-only=false, no offers and three
                    // tiles gives false, even though isAvailable is true.
                    val visible = isAvailable && !kidsMode &&
                            ((isCampaignsCardOnlyWidgetVisible && data.offers.isNotEmpty()) ||
                                    (isCampaignsTilesOnlyWidgetVisible && data.tiles.isNotEmpty()))

                    // The data is stored even when it is not visible, which also stops later
                    // FetchCampaignData events from fetching again.
                    updateState {
                        it.copy(
                            campaignsData = data,
                            isPullToRefreshing = false,
                            isCampaignVisible = visible,
                            apiState = CampaignEventDataState.Success
                        )
                    }

                    // send analytics
                    if (data.banners.isNotEmpty()) {
                        // Each banner reports the total count as available_spot and always 1 as
                        // current_spot. With 3 banners, three events each carry 3 and 1.
                        bannerCount = data.banners.size
                        data.banners.forEach { banner ->
                            val bannerCampaign = BaseCampaign(
                                campaignId = banner.campaignId,
                                campaignName = banner.campaignName,
                                categories = banner.categories,
                                partnerName = banner.partnerName,
                                targetUrl = banner.targetUrl,
                                title = banner.title
                            )
                            sendCampaignEvent(
                                "Campaign Load",
                                "Load",
                                "Banner",
                                bannerCount,
                                1,
                                screenName,
                                "campaign_displayed",
                                bannerCampaign
                            )
                        }
                    }

                    // Offers, tiles and carousels go through trackCampaignEvent, so their spot
                    // values are 0 rather than positions.
                    if (data.offers.isNotEmpty()) {
                        data.offers.forEach {
                            val base = BaseCampaign(
                                campaignId = it.campaignId,
                                campaignName = it.campaignName,
                                categories = it.categories,
                                description = it.description,
                                partnerName = it.partnerName,
                                targetUrl = it.targetUrl,
                                title = it.title
                            )
                            trackCampaignEvent(
                                "Campaign Load",
                                "Load",
                                "ID Card",
                                screenName,
                                "campaign_displayed",
                                base
                            )
                        }
                    }

                    if (data.tiles.isNotEmpty()) {
                        data.tiles.forEach {
                            val base = BaseCampaign(
                                campaignId = it.campaignId,
                                campaignName = it.campaignName,
                                categories = it.categories,
                                description = it.description,
                                partnerName = it.partnerName,
                                targetUrl = it.targetUrl,
                                title = it.title
                            )
                            trackCampaignEvent(
                                "Campaign Load",
                                "Load",
                                "Tile", screenName,
                                "campaign_displayed",
                                base
                            )
                        }
                    }

                    // Single-CTA carousels do not pass a description to BaseCampaign. Their type
                    // is "Carousel", the same as for multi-CTA carousels.
                    if (data.singleCtaCarousels.isNotEmpty()) {
                        data.singleCtaCarousels.forEach {
                            val base = BaseCampaign(
                                campaignId = it.campaignId,
                                campaignName = it.campaignName,
                                categories = it.categories,
                                partnerName = it.partnerName,
                                targetUrl = it.targetUrl,
                                title = it.title
                            )
                            trackCampaignEvent(
                                "Campaign Load",
                                "Load",
                                "Carousel",
                                screenName,
                                "campaign_displayed",
                                base
                            )
                        }
                    }

                    // Multi-CTA carousels also leave out partnerName. In analytics the two
                    // carousel kinds share the type "Carousel".
                    if (data.multiCtaCarousels.isNotEmpty()) {
                        data.multiCtaCarousels.forEach {
                            val base = BaseCampaign(
                                campaignId = it.campaignId,
                                campaignName = it.campaignName,
                                categories = it.categories,
                                targetUrl = it.targetUrl,
                                title = it.title
                            )
                            trackCampaignEvent(
                                "Campaign Load",
                                "Load",
                                "Carousel",
                                screenName,
                                "campaign_displayed",
                                base
                            )
                        }
                    }
                }

                is NetworkResult.ApiError -> {
                    // An API error is only logged. No state change is made, so apiState stays
                    // Loading and the earlier campaignsData is kept.
                    val errorResponse = result.error
                    Timber.d("fetchCampaigns ApiError - ${errorResponse?.message}")
                }

                else -> {
                    // Any other result is logged with its toString and likewise leaves the state
                    // untouched.
                    Timber.d("fetchCampaigns failed - $result")
                }
            }
        }
    }

    /**
     * A shortcut for sendCampaignEvent that fixes both available_spot and current_spot to 0.
     */
    fun trackCampaignEvent(
        eventName : String,
        action  : String,
        type  : String,
        screenName:String,
        flagKey : String,
        campaign: BaseCampaign
    ) {
        sendCampaignEvent(eventName, action, type, 0, 0,screenName, flagKey, campaign)
    }


    /**
     * Builds one attribute map per campaign and sends it as a "Homepage" action. stringId becomes
     * the event name.
     */
    fun sendCampaignEvent(
        stringId: String,
        action: String? = null,
        type: String? = null,
        bannerCount: Int? = null,
        position: Int? = null,
        screenName:String,
        flagKey: String,
        campaign: BaseCampaign
    ) {
        // Null values such as a missing action, description or categories stay in the map as null
        // keys. Categories are joined with commas, so ["a","b"] becomes "a,b". screen_name and
        // sub_category both carry screenName.
        val eventAttributeMap = hashMapOf<String, Any?>(
            "action" to action,
            "screen_name" to screenName,
            "campaign_id" to campaign.campaignId,
            "campaign_name" to campaign.campaignName,
            "title" to campaign.title,
            "campaign_partner" to campaign.partnerName,
            "description" to campaign.description,
            "type" to type,
            "target_url" to campaign.targetUrl,
            "available_spot" to bannerCount,
            "current_spot" to position,
            "channel" to "Campaign",
            "sub_category" to screenName,
            "group_tag" to campaign.categories?.joinToString(",")
        )

        // Only the "Me" screen adds sub_section. It also uses flagKey itself as a map key set to
        // "1", for example "campaign_view" → "1".
        if (screenName == "Me") {
            eventAttributeMap["sub_section"] = "My Account"
            eventAttributeMap[flagKey] = "1"
        }

        // The map is handed to the trackEvent inherited from BaseViewModel, under the fixed
        // category "Event Attribute".
        trackEvent(
            category = "Event Attribute",
            action = "Homepage",
            name = stringId,
            props = eventAttributeMap
        )
    }

}
