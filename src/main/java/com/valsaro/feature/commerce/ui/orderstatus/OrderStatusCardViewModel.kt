/*
 * Drives the home-screen order status and trade-in cards. It reads an enable flag and a deeplink
 * from the CMS config, and it loads order data through the commerce repository when the user is at
 * an authenticated level. Card clicks and displays become analytics events and navigation. State
 * moves through updateState from BaseViewModel: the init block sets isOrderStatusEnabled and
 * starts LoadInitialData only when that flag is on and isAuthenticated returns true.
 * getRelativeDateText is a separate helper that maps a yyyy-MM-dd date to a localized delivery
 * phrase, and all tracking goes through the helper held by OrderStatusAnalyticManager.
 */
package com.valsaro.feature.commerce.ui.orderstatus

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.analytics.OrderStatusAnalyticManager
import com.valsaro.feature.commerceinterface.models.GetOrderStatusResponse
import com.valsaro.feature.commerceinterface.repository.ICommerceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * analyticsHelper is handed straight to BaseViewModel and is not kept as a property here; the
 * other dependencies are kept for event handling.
 */
@HiltViewModel
class OrderStatusCardViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val commerceRepository: ICommerceRepository,
    private val navigationManager: NavigationManager,
    private val iCmsRepository: ICmsRepository,
    private val authServiceProvider: AuthServiceProvider,
    private val orderStatusAnalyticManager: OrderStatusAnalyticManager,
    private val languageService: LanguageService
) : BaseViewModel<OrderStatusCardEvent, OrderStatusCardState>(analyticsHelper) {

    init {

        // A config missing at any level of the chain, or a null isenabled, counts as enabled, so
        // the card is on by default.
        val isOrderStatusEnabled =
            iCmsRepository.getConfig()?.modules?.commerce?.orderstatus?.isenabled ?: true
        updateState { it.copy(isOrderStatusEnabled = isOrderStatusEnabled) }
        // For users below the authenticated levels, only the enabled flag is set and no request is
        // made.
        if (isOrderStatusEnabled && isAuthenticated())
            handleEvent(OrderStatusCardEvent.LoadInitialData)

    }

    fun isAuthenticated(): Boolean {
        // True only for the LOA2 and LOA3 codes; any other level counts as unauthenticated.
        // getAuthLevel is called once for each comparison.
        return authServiceProvider.getAuthLevel() == AuthorizationLevels.LOA2.code ||
                authServiceProvider.getAuthLevel() == AuthorizationLevels.LOA3.code

    }

    /**
     * Both dates are cut to midnight in the default time zone by formatting and re-parsing with
     * the same pattern, so the time of day drops out. A null dateString leaves the difference at 0
     * and yields the today text. An unparseable string makes parse throw, and the method returns
     * an empty string. Example: a date one day after today gives a count of 1, which selects the
     * tomorrow text.
     */
    fun getRelativeDateText(dateString: String?): String {
        return try {
            val dateFormat = SimpleDateFormat("yyyy-MM-dd")
            val today = Date()
            val todayStr = dateFormat.format(today)
            val date = dateString?.let { dateFormat.parse(it) }
            val todayDate = dateFormat.parse(todayStr)
            // Whole days between the given date and today, in either direction
            val diffInMillis = if (date != null) date.time - (todayDate?.time ?: 0) else 0L
            // A past date gives a negative count, which falls to the delivered text. Rounding
            // absorbs a daylight-saving hour; three days apart is 3, which falls to the delivered text.
            val diffInDays = Math.round(diffInMillis / (1000.0 * 60 * 60 * 24)).toString()
            // The match is on the string form of the rounded count: 0, 1 and 2 pick the today,
            // tomorrow and two-days texts.
            when (diffInDays) {
                "0" -> languageService.getFormattedString(R.string.ds_order_status_expected_today)
                "1" -> languageService.getFormattedString(R.string.ds_order_status_expected_tomorrow)
                "2" -> languageService.getFormattedString(R.string.ds_order_status_expected_2days)
                else -> languageService.getFormattedString(R.string.ds_order_status_expected_delivered)
            }
        } catch (e: Exception) {
            ""

        }
    }

    /**
     * Starts enabled and not loading, with no response and the PLACED stage; init then overwrites
     * the enabled flag from config.
     */
    override fun createInitialState(): OrderStatusCardState {
        return OrderStatusCardState(
            isLoading = false,
            isApiError = false,
            isOrderStatusEnabled = true,
            orderStatusResponse = null,
            orderStatus = OrderStatusStages.PLACED
        )
    }

    override fun handleEvent(event: OrderStatusCardEvent) {
        // Only LoadInitialData changes state; every other branch tracks analytics, navigates, or
        // does both.
        when (event) {
            is OrderStatusCardEvent.LoadInitialData -> {
                // Clears any earlier error before the request, so a retry shows loading rather
                // than the old failure.
                updateState { it.copy(isLoading = true, isApiError = false) }
                viewModelScope.launch {
                    // The call runs in viewModelScope, so it is cancelled when the view model is
                    // cleared. Every branch sets isLoading back to false.
                    when (val result = commerceRepository.clearCart()) {
                        is NetworkResult.Success<*> -> updateState {
                            // The body is cast to BaseResponse and its data to
                            // GetOrderStatusResponse. A null body or null data leaves
                            // orderStatusResponse null, and a value of another type makes the cast
                            // throw.
                            it.copy(
                                isLoading = false,
                                orderStatusResponse = (result.response as BaseResponse<*>?)?.data as GetOrderStatusResponse?
                            )
                        }

                        is NetworkResult.ApiError -> updateState {
                            // API, network, unknown and any other results all end in the same
                            // state, so the UI cannot tell them apart through isApiError.
                            it.copy(
                                isLoading = false,
                                isApiError = true
                            )
                        }

                        is NetworkResult.NetworkError -> updateState {
                            it.copy(
                                isLoading = false,
                                isApiError = true
                            )
                        }

                        is NetworkResult.UnknownError -> updateState {
                            it.copy(
                                isLoading = false,
                                isApiError = true
                            )
                        }

                        else -> updateState { it.copy(isLoading = false, isApiError = true) }
                    }
                }

            }

            // Both tracking and navigation depend on a configured deeplink; with none, the click
            // does nothing.
            OrderStatusCardEvent.OnOrderCardClicked -> {
                val deeplink: String? =
                    iCmsRepository.getConfig()?.modules?.commerce?.orderstatus?.deeplink
                if (deeplink != null) {
                    val isAuthenticated = isAuthenticated()
                    // sub_section reflects the auth level at click time, not at load time.
                    orderStatusAnalyticManager.analyticsHelper.trackEvent(
                        "Event Attribute",
                        "Homepage",
                        name = "Order Card Click",
                        props = mapOf(
                            "action" to "Button Click",
                            "screen_name" to "Home",
                            "channel" to "Homepage",
                            "sub_section" to if (isAuthenticated) "Authenticated Home" else "Unauthenticated Home",
                            "label" to "Order Status",
                            "click_to_action" to "1"
                        )
                    )
                    // Navigation comes after tracking, so the click is recorded before handleUrl
                    // runs.
                    navigationManager.handleUrl(deeplink)
                }

            }

            // Uses the same deeplink as the card click but navigates without an analytics event.
            OrderStatusCardEvent.SeeOrderStatusClick -> {
                val deeplink: String? =
                    iCmsRepository.getConfig()?.modules?.commerce?.orderstatus?.deeplink
                if (deeplink != null)
                    navigationManager.handleUrl(deeplink)
            }

            is OrderStatusCardEvent.OnOrderStatusCardLoaded -> {
                val isAuthenticated = isAuthenticated()
                // The label joins the event's status into the Alert:%s pattern, so a status whose
                // string form is X is sent as Alert:X.
                orderStatusAnalyticManager.analyticsHelper.trackEvent(
                    "Event Attribute",
                    "Homepage",
                    name = "Order Card Load",
                    props = mapOf(
                        "action" to "Load",
                        "screen_name" to "Home",
                        "channel" to "Homepage",
                        "sub_section" to if (isAuthenticated) "Authenticated Home" else "Unauthenticated Home",
                        "component_name" to "Order Card",
                        "component_view" to "1",
                        "page_alert" to "1",
                        "label" to String.format("Alert:%s", event.orderStatus)
                    )
                )
            }

            is OrderStatusCardEvent.OnOrderTradeCardLoaded -> {
                val isAuthenticated = isAuthenticated()
                // Unlike the order card, the trade-in status is sent as the label unchanged.
                orderStatusAnalyticManager.analyticsHelper.trackEvent(
                    "Event Attribute",
                    "Homepage",
                    name = "Trade Card Load",
                    props = mapOf(
                        "action" to "Load",
                        "screen_name" to "Home",
                        "channel" to "Homepage",
                        "sub_section" to if (isAuthenticated) "Authenticated Home" else "Unauthenticated Home",
                        "component_name" to "Trade-in Card",
                        "component_view" to "1",
                        "page_alert" to "1",
                        "label" to event.tradeInStatus
                    )
                )

            }

            OrderStatusCardEvent.OnTradeCardClicked -> {
                val isAuthenticated = isAuthenticated()
                // This branch only tracks; no navigation happens for the trade card click.
                orderStatusAnalyticManager.analyticsHelper.trackEvent(
                    "Event Attribute",
                    "Homepage",
                    name = "Trade Card Click",
                    props = mapOf(
                        "action" to "Button Click",
                        "screen_name" to "Home",
                        "channel" to "Homepage",
                        "sub_section" to if (isAuthenticated) "Authenticated Home" else "Unauthenticated Home",
                        "label" to "Trade-in Status",
                        "click_to_action" to "1"
                    )
                )
            }

            OrderStatusCardEvent.OnHowTradeWorksDisplayed -> {
                // Screen view for the How Trade-In Works page. sub_section is fixed to Resources
                // and does not depend on the auth level.
                orderStatusAnalyticManager.analyticsHelper.trackEvent(
                    "Event Attribute",
                    "Homepage",
                    name = "How Trade Works Screen",
                    props = mapOf(
                        "action" to "Screen",
                        "screen_name" to "How Trade-In Works",
                        "channel" to "Homepage",
                        "sub_section" to "Resources",
                        "label" to "Trade-in Status",
                        "page_view" to "1"
                    )
                )
            }

            is OrderStatusCardEvent.OnHowTradeWorkTabSelected -> {
                // isSendItIn picks between the two tab events; false always records Go In Store.
                if (event.isSendItIn) {
                    orderStatusAnalyticManager.analyticsHelper.trackEvent(
                        "Event Attribute",
                        "Homepage",
                        name = "Send It In Click",
                        props = mapOf(
                            "action" to "Button Click",
                            "label" to "Send it In",
                            "screen_name" to "How Trade-In Works",
                            "channel" to "Homepage",
                            "sub_section" to "Resources",
                            "click_to_action" to "1"
                        )
                    )
                } else {
                    orderStatusAnalyticManager.analyticsHelper.trackEvent(
                        "Event Attribute",
                        "Homepage",
                        name = "Go In Store Click",
                        props = mapOf(
                            "action" to "Button Click",
                            "label" to "Go In Store",
                            "screen_name" to "How Trade-In Works",
                            "channel" to "Homepage",
                            "sub_section" to "Resources",
                            "click_to_action" to "1"
                        )
                    )
                }
            }
        }
    }
}
