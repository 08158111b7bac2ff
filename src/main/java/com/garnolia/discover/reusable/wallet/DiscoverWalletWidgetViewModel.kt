/*
 * Backs a wallet deals widget: on creation it evicts a cached wallet entry, loads deal data
 * through the repository and publishes it as state, then registers on the default EventBus. UI
 * events arrive through handleEvent, which either navigates (deal detail, discover or mystuff
 * routes), reloads the data, or reports analytics through trackEvent and HomeAnalyticManager. An
 * EventBus string message reuses the OnRefreshData reload path. The EventBus registration in init
 * and the unregistration in onCleared must stay paired, or the bus keeps a reference to a cleared
 * view model.
 */
package com.garnolia.discover.reusable.wallet

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.discoverinterface.models.wallet.WalletDealsLocalData
import com.meldalio.tworld.feature.discoverinterface.repository.IDiscoverRepository
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.modifier.Scope
import com.valsaro.core.model.common.properties.LocationParameters
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import com.garnolia.discover.R
import com.garnolia.discover.analytics.HomeAnalyticManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * analyticsHelper is not kept as a field; it is only handed to BaseViewModel, which supplies
 * trackEvent.
 */
@HiltViewModel
class DiscoverWalletWidgetViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val discoverRepository: IDiscoverRepository,
    private val languageService: LanguageService,
    private val navigationManager: NavigationManager,
    private val homeAnalyticManager: HomeAnalyticManager,
    private val cacheManager: CacheManager,
    private val deeplinkUtils: DeeplinkUtils
) : BaseViewModel<DiscoverWalletWidgetEvent, DiscoverWalletWidgetState>(analyticsHelper) {

    init {
        // The same path and key are evicted again in the OnRefreshData branch, so the two calls
        // must be changed together.
        cacheManager.evictCache("tuesday/auth/wallet", "WALLET_CONTENT")
        // The "find more deals" card is always placed before the loaded deals.
        viewModelScope.launch {
            // Only Success and CustomSuccess update state; any other result leaves the current
            // list untouched, which on first load is the empty list from createInitialState.
            when (val response = discoverRepository.loadDiscoverData()) {
                is NetworkResult.Success -> {
                    updateState {
                        val findMoreDealsCard = WalletDealsLocalData(
                            dealType = "type_find_more_deals",
                            title = languageService.getFormattedString(R.string.wallet_find_more_deals_text)
                        )
                        // The payload must be a List, or the cast throws inside the coroutine;
                        // filterIsInstance then drops elements of other types, so a payload of
                        // three deals and one other object yields four cards: the find-more card
                        // plus the three deals.
                        DiscoverWalletWidgetState(listOf(findMoreDealsCard) + (response.response as List<*>).filterIsInstance<WalletDealsLocalData>())
                    }
                }

                is NetworkResult.CustomSuccess -> {
                    // Unlike the Success branch, a null CustomSuccess payload ends the coroutine
                    // without touching state.
                    val deals = response.response ?: return@launch
                    updateState {
                        val findMoreDealsCard = WalletDealsLocalData(
                            dealType = "type_find_more_deals",
                            title = languageService.getFormattedString(R.string.wallet_find_more_deals_text)
                        )
                        DiscoverWalletWidgetState(listOf(findMoreDealsCard) + (deals as List<*>).filterIsInstance<WalletDealsLocalData>())
                    }
                }

                else -> return@launch
            }
        }

        // Registration happens after the load is launched, so a bus message can start a reload
        // while the first load is still running; the last one to finish sets the state.
        EventBus.getDefault().register(this)
    }

    /**
     * Every branch runs on the caller's thread up to its launch; the analytics calls inside
     * viewModelScope are cancelled if the view model is cleared before they finish.
     */
    override fun handleEvent(event: DiscoverWalletWidgetEvent) {
        when (event) {
            is DiscoverWalletWidgetEvent.OnDealCardClick -> {
                // A card with an empty incentiveId neither navigates nor logs a click.
                if (event.incentiveId.isNotEmpty()) {
                    // Navigation is issued first, and the click is logged asynchronously
                    // afterwards, so logging cannot delay the screen change.
                    navigationManager.navigateToLocation(
                        Location(
                            _feature = NavigationBase.dealDetail.route,
                            parameters = LocationParameters(incentiveId = event.incentiveId),
                            scope = Scope()
                        )
                    )
                    viewModelScope.launch {
                        homeAnalyticManager.logOfferClick(
                            info = BaseImpressionInfo(
                                screenName = "Home",
                                incentiveName = event.incentiveName,
                                moduleType = "card",
                                destination = NavigationBase.dealDetail.route
                            ),
                            attributes = mapOf("widget_type" to "tmt_mystuff"),
                            channel = "Home"
                        )
                    }
                }
            }

            // Only navigates; no analytics are recorded for this click.
            DiscoverWalletWidgetEvent.OnFindMoreDealClick -> {
                navigationManager.navigateToRoute("discover?parameters={parameters}")
            }

            is DiscoverWalletWidgetEvent.OnRedeemYourDealsClick -> {
                navigationManager.navigateToRoute("mystuff?parameters={parameters}")
                // The target_url reported here is built from the deeplink scheme and is
                // independent of the mystuff route navigated to above.
                val redeemDeafaultUrl = deeplinkUtils.schemeUri + "discover"
                // trackEvent runs immediately, while the logOfferClick below is launched in a
                // coroutine, so this event is recorded before that one starts.
                trackEvent(
                    name = "Home",
                    category = "Event Attribute",
                    action = "Tuesdays Mystuff Arrow",
                    props = mapOf(
                        "action" to "Button Click",
                        "label" to "Find more deals",
                        "screen_name" to "Home",
                        "widget_type" to "Find more deals card",
                        "channel" to "Home",
                        "target_url" to redeemDeafaultUrl
                    )
                )
                viewModelScope.launch {
                    homeAnalyticManager.logOfferClick(
                        info = BaseImpressionInfo(
                            screenName = "Home",
                            moduleType = "button",
                            destination = NavigationBase.myStuff.route,
                            elementText = event.buttonText
                        ),
                        attributes = mapOf("widget_type" to "tmt_mystuff"),
                        channel = "Home"
                    )
                }
            }

            // A scroll is reported through logOfferClick as a carousel module with no incentive
            // name or destination.
            DiscoverWalletWidgetEvent.OnMyStuffScroll -> {
                viewModelScope.launch {
                    homeAnalyticManager.logOfferClick(
                        info = BaseImpressionInfo(
                            screenName = "Home",
                            moduleType = "carousel"
                        ),
                        attributes = mapOf("widget_type" to "tmt_mystuff"),
                        channel = "Home"
                    )
                }
            }

            // Repeats the init load, and the new state replaces the whole list: a refresh
            // returning two deals shows three cards no matter how many were shown before.
            DiscoverWalletWidgetEvent.OnRefreshData -> {
                cacheManager.evictCache("tuesday/auth/wallet", "WALLET_CONTENT")
                viewModelScope.launch {
                    when (val response = discoverRepository.loadDiscoverData()) {
                        is NetworkResult.Success -> {
                            updateState {
                                val findMoreDealsCard = WalletDealsLocalData(
                                    dealType = "type_find_more_deals",
                                    title = languageService.getFormattedString(R.string.wallet_find_more_deals_text)
                                )
                                DiscoverWalletWidgetState(listOf(findMoreDealsCard) + (response.response as List<*>).filterIsInstance<WalletDealsLocalData>())
                            }
                        }

                        is NetworkResult.CustomSuccess -> {
                            val deals = response.response ?: return@launch
                            updateState {
                                val findMoreDealsCard = WalletDealsLocalData(
                                    dealType = "type_find_more_deals",
                                    title = languageService.getFormattedString(R.string.wallet_find_more_deals_text)
                                )
                                DiscoverWalletWidgetState(listOf(findMoreDealsCard) + (deals as List<*>).filterIsInstance<WalletDealsLocalData>())
                            }
                        }

                        else -> return@launch
                    }
                }
            }

            is DiscoverWalletWidgetEvent.OnCardViewCreated -> {
                // Logged once per OnCardViewCreated event, so a card whose view is created again
                // is counted again.
                viewModelScope.launch {
                    homeAnalyticManager.logOfferImpression(
                        info = BaseImpressionInfo(
                            screenName = "Home",
                            incentiveName = event.incentiveName,
                            moduleType = "card"
                        ),
                        attributes = mapOf(
                            "widget_type" to "tmt_mystuff",
                            "label" to "Tuesdays My Stuff Widget"
                        ),
                        channel = "Home"
                    )
                }
            }

            // Two events with identical props are sent, differing only in action; current_card is
            // always 0.
            DiscoverWalletWidgetEvent.OnTuesdaysMyStuffLoad -> {
                // available_card counts the find-more card too, so two loaded deals report 3, and
                // before any load succeeds the value is 0.
                trackEvent(
                    name = "Home",
                    category = "Event Attribute",
                    action = "Tuesdays Mystuff Load",
                    props = mapOf(
                        "action" to "Load",
                        "label" to "Find more deals",
                        "screen_name" to "Home",
                        "widget_type" to "Find more deals card",
                        "available_card" to state.value.dealsData.size,
                        "current_card" to 0,
                        "channel" to "Home"
                    )
                )
                trackEvent(
                    name = "Home",
                    category = "Event Attribute",
                    action = "Tuesdays Mystuff Impression",
                    props = mapOf(
                        "action" to "Screen",
                        "label" to "Find more deals",
                        "screen_name" to "Home",
                        "widget_type" to "Find more deals card",
                        "available_card" to state.value.dealsData.size,
                        "current_card" to 0,
                        "channel" to "Home"
                    )
                )
            }
        }
    }

    /**
     * Unregistering here stops bus messages from calling onEvent after the view model's scope is
     * cancelled.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * Taking Any subscribes this method to every event type posted on the default bus; only the
     * exact string "item_added_in_my_stuff" is acted on, and every other object falls through the
     * when silently.
     */
    @Subscribe
    fun onEventBusEvent(event: Any) {
        when (event) {
            "item_added_in_my_stuff" -> {
                // Routed through onEvent rather than calling the reload directly, so it follows
                // the same event handling as UI-sent refreshes.
                onEvent(DiscoverWalletWidgetEvent.OnRefreshData)
            }
        }
    }

    /**
     * The widget starts with no cards, not even the find-more card, until a load succeeds.
     */
    override fun createInitialState() = DiscoverWalletWidgetState(emptyList())
}
