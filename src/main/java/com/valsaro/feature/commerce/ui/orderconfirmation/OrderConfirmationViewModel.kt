/*
 * Backs the order confirmation screen. On creation it reads the submitted order, cart analytics,
 * journey type, activating option and card type from saved navigation arguments, copies them into
 * screen state, and sends one screen analytics event. UI actions arrive through onEvent, which
 * opens a webview deeplink, pops back to the byodAAL route, or opens the telephone location; the
 * shop-now click also sends a click event. The state update in init must come before the analytics
 * launches, because those events read the activating option and journey type back out of state.
 */
package com.valsaro.feature.commerce.ui.orderconfirmation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.common.properties.LocationParameters
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.analytics.AddressDetailsAnalyticManager
import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerce.utils.toDisplayLabel
import com.valsaro.feature.commerceinterface.models.CartAnalyticsData
import com.valsaro.feature.commerceinterface.models.OrderConfirmationData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class OrderConfirmationViewModel @Inject constructor(
	analyticsHelper: IAnalyticsHelper,
	private val navigationManager: NavigationManager,
	savedStateHandle: SavedStateHandle,
	private val authServiceProvider: AuthServiceProvider,
	private val languageService: LanguageService,
	private val addressDetailsAnalyticManager: AddressDetailsAnalyticManager,
	iCmsRepository: ICmsRepository,
	private val deeplinkUtils: DeeplinkUtils,


	) : BaseViewModel<OrderConfirmationEvent, OrderConfirmationState>(analyticsHelper) {

	init {
		// The value is read as Any and then turned into text, so it is passed to Gson whatever
		// type it was stored under.
		val jsonString = savedStateHandle.get<Any>("submit_order_json").toString()
		val cartAnalyticsJsonString = savedStateHandle.get<String>("cart_analytics_data")
		val orderConfirmationData = Gson().fromJson(jsonString, OrderConfirmationData::class.java)

		// Only a missing key falls back to Unknown; a string that matches no constant makes
		// valueOf throw here, outside the try below.
		val journeyTypeString = savedStateHandle.get<String>("aalJourneyType")
		val journeyType = journeyTypeString?.let {
			AALJourneyType.valueOf(it)
		} ?: AALJourneyType.Unknown

		// As with the journey type, a missing key gives SAME_DEVICE, and an unknown name makes
		// valueOf throw.
		val byodActivatingOptionString = savedStateHandle.get<String>("byodActivatingOption")
		val byodActivatingOption = byodActivatingOptionString?.let {
			ByodActivatingOption.valueOf(it)
		} ?: ByodActivatingOption.SAME_DEVICE

		// A missing key becomes the text "null", which then appears in method_type as "Card :
		// null".
		val cardType = (savedStateHandle.get<Any>("card_type")).toString()

		val config = iCmsRepository.getConfig()
		// Any missing link in the config chain, including a null config, leaves the promotion card
		// off.
		val showPromotionCard =
			config?.modules?.commerce?.aal?.ordereconfirmation?.showpromotioncard ?: false

		// This single update replaces the defaults from createInitialState with the order's paid
		// amount, its shipping address and the parsed options.
		updateState {
			it.copy(
				userEmailId = authServiceProvider.getUserProfile()?.profile?.userProfile?.email,
				orderConfirmationData = orderConfirmationData,
				paidPrice = orderConfirmationData.paid,
				userAddress = orderConfirmationData.shippingAddress,
				aalJourneyType = journeyType,
				enablePromotionCard = showPromotionCard,
				byodActivatingOption = byodActivatingOption
			)
		}
		// Only the analytics work is guarded. If the cart JSON fails to parse, the error is logged
		// and no screen event is sent, but the state set above stays in place.
		try {
			val cartAnalyticsData =
				Gson().fromJson(cartAnalyticsJsonString, CartAnalyticsData::class.java)
			// The cart is parsed and then serialized again, so the event carries Gson's output for
			// the CartAnalyticsData fields, not the raw saved string.
			val cart = Gson().toJson(cartAnalyticsData).toString()
			val method = "Card : $cardType"
			// PSIM gets the pSIM event name and label. Every other journey type, Unknown included,
			// reports the eSIM label.
			if (journeyType == AALJourneyType.PSIM) {
				viewModelScope.launch {
					addressDetailsAnalyticManager.sendAddressAttributeEvent(
						"Order Confirmation pSIM Screen",
						mapOf(
							"action" to "Screen",
							"label" to "Order Confirmation - pSIM",
							"sub_category" to "Bring Your Own Device",
							"sub_section" to "Checkout",
							"screen_name" to "Order Confirmation Line Almost Ready",
							"channel" to "Shop",
							"module_type" to state.value.byodActivatingOption.toDisplayLabel(state.value.aalJourneyType),
							"cart_purchase" to "1",
							"method_type" to method,
							"event_version" to 2,
							"page_view" to "1",
							"cart" to cart
						)
					)
				}
			} else {
				viewModelScope.launch {
					addressDetailsAnalyticManager.sendAddressAttributeEvent(
						"Order Confirmation Line Almost Ready Screen",
						mapOf(
							"action" to "Screen",
							"label" to "Order Confirmation - eSIM",
							"sub_category" to "Bring Your Own Device",
							"sub_section" to "Checkout",
							"screen_name" to "Order Confirmation Line Almost Ready",
							"channel" to "Shop",
							"module_type" to state.value.byodActivatingOption.toDisplayLabel(state.value.aalJourneyType),
							"cart_purchase" to "1",
							"method_type" to method,
							"event_version" to 2,
							"page_view" to "1",
							"cart" to cart
						)
					)
				}
			}
		} catch (e: Exception) {
			Timber.e(e)
		}

	}

	/**
	 * These defaults hold until init replaces them from saved state. For example, paidPrice
	 * stays 0.0 until the order data is copied in.
	 */
	override fun createInitialState(): OrderConfirmationState {
		return OrderConfirmationState(
			false,
			userEmailId = null,
			isShopNowEnabled = true,
			userAddress = "",
			paidPrice = 0.0,
			orderConfirmationData = null,
			isDeviceImei = OrderConfirmationImeiOption.NO,
			aalJourneyType = AALJourneyType.Unknown,
			enablePromotionCard = false,
			byodActivatingOption = ByodActivatingOption.SAME_DEVICE
		)
	}

	override fun onEvent(event: OrderConfirmationEvent) {
		// The prefix ends in an open url= parameter. Events append their own key after it, so a
		// message of "abc" yields the prefix followed by "abc".
		val directUrl =
			deeplinkUtils.schemeUri + "webview?user_agent=true&auth=true&url="

		when (event) {
			is OrderConfirmationEvent.OnCheckoutClick -> {
				// Shop now opens the prefix as is, with nothing after url=.
				navigationManager.navigateToRoute(directUrl)
				viewModelScope.launch {
					addressDetailsAnalyticManager.sendAddressAttributeEvent(
						"Line Almost Ready Shop Now Click",
						mapOf(
							"action" to "Button Click",
							"label" to "Device With Me And IMEI Shop Now",
							"sub_category" to "Bring Your Own Device",
							"sub_section" to "Checkout",
							"screen_name" to "Order Confirmation Line Almost Ready",
							"channel" to "Shop",
							"module_type" to state.value.byodActivatingOption.toDisplayLabel(state.value.aalJourneyType),
							"event_version" to 2
						)
					)
				}

			}

			is OrderConfirmationEvent.OnSkipToHomeClicked -> {
				// The argument is the route pattern string, placeholder included, not a filled-in
				// route.
				navigationManager.popUpToDestination(
					"byodAAL?parameters={parameters}", true
				)
			}

			is OrderConfirmationEvent.OnDidNotReceiveNotification -> {
				// Failures to handle the link are only logged at debug level, so the user stays on
				// this screen.
				try {
					navigationManager.handleUrl(
						(directUrl + event.message)
					)
				} catch (e: Exception) {
					Timber.d(e)
				}
			}

			is OrderConfirmationEvent.OnViewESimFaq -> {
				try {
					navigationManager.handleUrl(
						(directUrl + event.faqKey)
					)
				} catch (e: Exception) {
					Timber.d(e)
				}
			}

			is OrderConfirmationEvent.OnTMobileCallUs -> {
				// The dial number comes from a localized string resource, resolved through the
				// language service at click time.
				val locationParameters = LocationParameters(
					number = languageService.getFormattedString(R.string.order_confirmation_guid_need_help_call_1_833_526_4030)
				)
				navigationManager.navigateToLocation(
					Location(
						"telephone",
						locationParameters
					)
				)
			}
		}
	}

	/**
	 * Only NO is used here, as the initial isDeviceImei value.
	 */
	enum class OrderConfirmationImeiOption {
		YES, NO,
	}
}
