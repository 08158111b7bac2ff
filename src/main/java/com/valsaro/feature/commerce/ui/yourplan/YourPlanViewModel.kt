/*
 * Drives the screen that shows one plan for a line being added to a cart, and takes the user from
 * that plan to address details. Cart, line and journey values come from navigation arguments at
 * creation and go into the shared state. A line-details request then fills that state with the
 * chosen tariff, or sends the user to a not-eligible route when configuration flags forbid the
 * line. Checkout creates the order once and navigates using the same state values. User actions
 * and back clicks only add analytics events on top of this flow.
 */
package com.valsaro.feature.commerce.ui.yourplan

import android.net.Uri
import androidx.compose.material3.SnackbarDuration
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.commerce.R
import com.valsaro.feature.commerce.analytics.AddressDetailsAnalyticManager
import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerce.utils.formatPrice
import com.valsaro.feature.commerce.utils.toDisplayLabel
import com.valsaro.feature.commerceinterface.error.ErrorSnackBarHelper
import com.valsaro.feature.commerceinterface.models.CartResponse
import com.valsaro.feature.commerceinterface.models.EligiblePlanResponse
import com.valsaro.feature.commerceinterface.repository.ICommerceRepository
import com.valsaro.paymentinterface.util.parseFloatOrZero
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Every method reads and writes one YourPlanState through updateState and state.value, so a later
 * step sees whatever the last update left, including values from the route arguments.
 */
@HiltViewModel
class YourPlanViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    val commerceRepository: ICommerceRepository,
    val navigationManager: NavigationManager,
    val snackBarDelegate: SnackBarDelegate,
    val errorSnackBarHelper: ErrorSnackBarHelper,
    val languageService: LanguageService,
    val addressDetailsAnalyticManager: AddressDetailsAnalyticManager,
    savedStateHandle: SavedStateHandle,
    val iCmsRepository: ICmsRepository

) : BaseViewModel<YourPlanEvent, YourPlanState>(analyticsHelper) {

    /**
     * The arguments are written to state before fetchEligiblePlan runs because that method reads
     * cartId and lineId from state rather than from the handle.
     */
    init {
        // get<Any>() followed by toString() turns a missing key into the text "null", and a
        // non-string argument such as a number into its text form.
        val cartId = savedStateHandle.get<Any>("cart_id").toString()
        val extCardId = savedStateHandle.get<Any>("extcartId").toString()
        val lineId = savedStateHandle.get<Any>("line_id").toString()
        val aalJourneyTypeString = savedStateHandle.get<String>("aalJourneyType")
        // valueOf throws IllegalArgumentException for any name that is not an AALJourneyType
        // constant; only a missing argument falls back to Unknown.
        val aalJourneyType = aalJourneyTypeString?.let { AALJourneyType.valueOf(it) } ?: AALJourneyType.Unknown
        val byodActivatingOptionString = savedStateHandle.get<String>("byodActivatingOption")
        // A missing option defaults to SAME_DEVICE, which then feeds every moduleType label sent
        // with analytics.
        val byodActivatingOption = byodActivatingOptionString?.let { ByodActivatingOption.valueOf(it) } ?: ByodActivatingOption.SAME_DEVICE
        updateState {
            it.copy(
                cartId = cartId,
                extCartId = extCardId,
                lineId = lineId,
                journeyType = aalJourneyType,
                byodActivatingOption = byodActivatingOption
            )
        }
        // The plan is loaded once on creation; later loads happen only through the retry action of
        // the error snackbar.
        fetchEligiblePlan()
    }

    /**
     * Dismisses the current snackbar first and only then reads pendingMessage, so the check runs
     * against the delegate's state after dismissal.
     */
    private fun showSnackBar(message: String, onRetry: () -> Unit) {
        snackBarDelegate.dismissCurrentSnackBar()
        val currentMessage = snackBarDelegate.pendingMessage
        // The message is shown only when pendingMessage is non-null and contains "your_plan" with
        // matching case; otherwise nothing is shown and onRetry is never offered.
        if (currentMessage == null || !currentMessage.contains("your_plan", ignoreCase = false)) {  // this will check whether current message appear on same screen or not
            return
        }
        // An indefinite duration keeps the error on screen until the user taps the retry action,
        // which calls onRetry.
        snackBarDelegate.showSnackBar(
            message = message,
            snackBarType = 1,
            duration = SnackbarDuration.Indefinite,
            iconRes = R.drawable.exclamation_triangle,
            leftIconTintType = 1,
            actionLabel = languageService.getFormattedString(R.string.error_try_again_btn),
            onActionClick = onRetry
        )
    }

    /**
     * Loads line details and either redirects to not_eligible_for_aal or stores the selected
     * tariff in state. Each call launches a new coroutine, so overlapping retries can each write
     * state.
     */
    fun fetchEligiblePlan() {
        viewModelScope.launch {
            // The shimmer is set here, and each result branch below that reaches its state update
            // clears it.
            updateState { it.copy(isShimmer = true) }

            val cmsConfig = iCmsRepository.getConfig()
            // With no config or no aal section, both flag checks below compare null to false and
            // stay false, so a missing config never blocks the plan.
            val aal = cmsConfig?.modules?.commerce?.aal

            // cartId and lineId are read when the coroutine runs, so they are the values stored by
            // init.
            val cartId = state.value.cartId
            val lineId = state.value.lineId
            val result = commerceRepository.getLineDetails(cartId, lineId)
            when (result) {
                is NetworkResult.Success<*> -> {
                    val data = result.response as BaseResponse<EligiblePlanResponse>?
                    val linesItem = data?.data

                    // Prefer the first tariff that is not the current SOC, otherwise fall back to the last one
                    val tariff = linesItem?.tariffs?.firstOrNull { tariff ->
                        tariff.isCurrentSoc != true
                    } ?: linesItem?.tariffs?.lastOrNull()

                    // Null when there is no tariff or no recurring prices, in which case amount is
                    // stored below as an empty string.
                    val price = tariff?.priceSummary?.recurringPrices?.let { formatPrice(it.salePrice) }
                    // Only the first upfront price entry is checked for a deposit. With no entry,
                    // the value is 0.0, which cannot trigger the deposit rule.
                    val deviceChargeDetail = tariff?.upfrontPrices?.firstOrNull()
                    val deviceChargeDetailValue = deviceChargeDetail?.deposit?.amount ?: 0.0
                    // True only when the change progression flag is explicitly false and the
                    // line's progressionType is "change" in any letter case. A null
                    // progressionType compares as not equal.
                    val isChangePlanProgression =
                        aal?.progressiontype?.change?.isenabled == false &&
                                linesItem?.progressionType.equals("CHANGE", ignoreCase = true)

                    // Example: if the deposit flag is false and the deposit amount is 25.0, this
                    // is true and the user is redirected. With a deposit of 0.0, the flag setting
                    // does not matter.
                    val isDepositFlagOff =
                        aal?.deposit?.isenabled == false && deviceChargeDetailValue > 0.0

                    // Returning here skips the state update below, so no tariff fields are stored
                    // for an ineligible line.
                    if (isChangePlanProgression || isDepositFlagOff) {
                        navigationManager.navigateToRoute("not_eligible_for_aal")
                        return@launch
                    }
                    // The label depends on both the activating option and the journey type. The
                    // same pair is recomputed in every analytics call in this class.
                    val moduleType =
                        state.value.byodActivatingOption.toDisplayLabel(state.value.journeyType)

                    val planName = tariff?.displayName ?: ""

                    // Only ESIM gets the Esim event name; every other journey type, including
                    // Unknown, is tracked as Psim.
                    if (state.value.journeyType == AALJourneyType.ESIM) {
                        addressDetailsAnalyticManager.trackEligiblePlanEvent(
                            customEventName = "Eligible Cell Phone Esim Plan Screen",
                            action = "Screen",
                            label = "Eligible Cell Phone Plan",
                            moduleType = moduleType,
                            planName = planName
                        )
                    } else {
                        addressDetailsAnalyticManager.trackEligiblePlanEvent(
                            customEventName = "Eligible Cell Phone Psim Plan Screen",
                            action = "Screen",
                            label = "Eligible Cell Phone Plan",
                            moduleType = moduleType,
                            planName = planName
                        )
                    }
                    // Each text field falls back to an empty string through orEmpty. amount comes
                    // from priceSummary.recurringPrices, while retailPrice and salePrice come from
                    // the first element of the tariff's own recurringPrices list and stay null
                    // when that list is empty.
                    updateState {
                        it.copy(
                            planFamilyId = tariff?.planFamilyId.orEmpty(),
                            planSoc = tariff?.soc.orEmpty(),
                            displayName = tariff?.displayName.orEmpty(),
                            description = tariff?.description.orEmpty(),
                            shortDescription = tariff?.shortDescription.orEmpty(),
                            amount = price.orEmpty(),
                            id = tariff?.id.orEmpty(),
                            name = tariff?.name.orEmpty(),
                            offerCode = tariff?.offerId.orEmpty(),
                            offerName = tariff?.offerName.orEmpty(),
                            offerSubType = tariff?.offerSubtype.orEmpty(),
                            isShimmer = false,
                            tariff = tariff,
                            retailPrice = tariff?.recurringPrices?.firstOrNull()?.price?.listPrice,
                            salePrice = tariff?.recurringPrices?.firstOrNull()?.price?.salePrice

                        )
                    }
                }

                is NetworkResult.ApiError -> {
                    // Each error branch clears the shimmer and resolves its message. It then
                    // offers a retry that calls fetchEligiblePlan again, which turns the shimmer
                    // back on.
                    updateState { it.copy(isShimmer = false) }
                    val message = errorSnackBarHelper.resolveMessage(result.error)
                    showSnackBar(message) { fetchEligiblePlan() }
                }

                is NetworkResult.NetworkError -> {
                    updateState { it.copy(isShimmer = false) }
                    val message = errorSnackBarHelper.getConnectionErrorMessage()
                    showSnackBar(message) { fetchEligiblePlan() }
                }
                is NetworkResult.UnknownError -> {
                    updateState { it.copy(isShimmer = false) }
                    val message = errorSnackBarHelper.getDefaultErrorMessage()
                    showSnackBar(message) { fetchEligiblePlan() }
                }

                else -> {
                    // Any other result type only clears the shimmer, with no message and no retry.
                    updateState { it.copy(isShimmer = false) }
                }
            }
        }
    }

    /**
     * Starts from default values; init overwrites the route-derived fields immediately afterwards.
     */
    override fun createInitialState(): YourPlanState {
        return YourPlanState()
    }

    /**
     * Once an order has been created, planAddedInCart short-circuits to navigation, so repeated
     * taps do not call createOrder again for the same view model.
     */
    fun proceedToCheckout(aalJourneyType : AALJourneyType) {
        if (state.value.planAddedInCart) {
            navigateToAddressDetails(aalJourneyType)
            return
        }

        // isLoading is set before the coroutine starts, so the loading flag is on before the
        // request begins. Every result branch below turns it off.
        updateState { it.copy(isLoading = true) }

        viewModelScope.launch {
            // The plan family and SOC come from state, so they are empty strings if the plan load
            // failed or redirected before storing a tariff.
            val result = commerceRepository.createOrder(
                state.value.cartId,
                state.value.lineId,
                state.value.planFamilyId,
                state.value.planSoc
            )

            when (result) {
                is NetworkResult.Success<*> -> {
                    val moduleType = state.value.byodActivatingOption.toDisplayLabel(state.value.journeyType)
                    val cartId = state.value.cartId

                    // The Add To Cart event is sent only after createOrder succeeds, and it is
                    // sent before the state update and navigation.
                    addressDetailsAnalyticManager.sendAddressReviewEvent(
                        customEventName = "Add To Cart",
                        value = mapOf(
                            "action"         to "Load",
                            "label"          to "Add To Cart",
                            "sub_category"   to "Bring Your Own Device",
                            "sub_section"    to "Plan",
                            "screen_name"    to "Eligible Cell Phone Plan",
                            "channel"        to "Shop",
                            "module_type"    to moduleType,
                            "event_version"  to 2,
                            "cart_open"      to "1",
                            "cart_add"       to "1",
                            "cart_id"        to cartId
                        )
                    )

                    // Setting planAddedInCart here is what lets the check at the top of
                    // proceedToCheckout skip createOrder on later calls.
                    updateState {
                        it.copy(
                            isLoading = false,
                            updateCartResponse = (result.response as BaseResponse<CartResponse>?)?.data,
                            planAddedInCart = true
                        )
                    }

                    // Navigation comes after the state update, and navigateToAddressDetails reads
                    // cart, line and plan values from state.
                    navigateToAddressDetails(aalJourneyType)
                }

                is NetworkResult.ApiError -> {
                    updateState { it.copy(isLoading = false) }
                    val message = errorSnackBarHelper.resolveMessage(result.error)
                    // The retry reruns the whole checkout with the same journey type.
                    // planAddedInCart is still false at this point, so createOrder is requested
                    // again.
                    showSnackBar(message) { proceedToCheckout(aalJourneyType) }
                }

                is NetworkResult.NetworkError -> {
                    updateState { it.copy(isLoading = false) }
                    val message = errorSnackBarHelper.getConnectionErrorMessage()
                    showSnackBar(message) { proceedToCheckout(aalJourneyType) }
                }

                is NetworkResult.UnknownError -> {
                    updateState { it.copy(isLoading = false) }
                    val message = errorSnackBarHelper.getDefaultErrorMessage()
                    showSnackBar(message) { proceedToCheckout(aalJourneyType) }
                }

                else -> {
                    // Other result types only clear the loading flag.
                    updateState { it.copy(isLoading = false) }
                }
            }
        }
    }

    /**
     * Builds the address_details route from state plus the given journey type; the journey type
     * passed in is used instead of the one held in state.
     */
    fun navigateToAddressDetails(aalJourneyType: AALJourneyType) {
        val aalType = aalJourneyType.name
        val byodActivatingOption = state.value.byodActivatingOption.name
        val cartId = state.value.cartId
        val externalCartId = state.value.extCartId
        val lineId = state.value.lineId
        val planName = state.value.displayName
        val planAmount = state.value.amount
        val planSoc = state.value.planSoc
        // The query keys cart_id, extcartId and line_id are the same keys this screen reads in
        // init; the plan name is encoded and the other values are appended as they are.
        val route = buildString {
            append("address_details?")
            append("aalJourneyType=$aalType&")
            append("byodActivatingOption=$byodActivatingOption&")
            append("cart_id=$cartId&")
            append("extcartId=$externalCartId&")
            append("line_id=$lineId&")
            // Only the plan name is URI-encoded. For example, "Plus & Talk" becomes
            // "Plus%20%26%20Talk", so the ampersand cannot split the query. The other values are
            // inserted unescaped.
            append("plan_name=${Uri.encode(planName)}&")
            append("plan_amount=$planAmount&")
            append("plan_soc=$planSoc")
        }
        navigationManager.navigateToRoute(route)
    }


    /**
     * Every event sends analytics in its own coroutine; only checkout also changes state and
     * navigates.
     */
    override fun handleEvent(event: YourPlanEvent) {
        when (event) {
            is YourPlanEvent.OnCheckoutClick -> {
                // The analytics coroutine is not awaited, and proceedToCheckout below is called
                // right after it is launched.
                viewModelScope.launch {
                    val moduleType = state.value.byodActivatingOption.toDisplayLabel(state.value.journeyType)
                    val planName   = state.value.displayName.orEmpty()
                    val cartId     = state.value.cartId
                    val planId     = state.value.planFamilyId
                    // A null amount gives 0.0F. The same figure is reported as both due_today and
                    // due_monthly.
                    val dueAmount = state.value.amount?.parseFloatOrZero() ?: 0.0F
                    addressDetailsAnalyticManager.sendAddressReviewEvent(
                        customEventName = "Plan Checkout Click",
                        value = mapOf(
                            "action" to "Button Click",
                            "label" to "Checkout",
                            "sub_category" to "Bring Your Own Device",
                            "sub_section" to "Plan",
                            "screen_name" to "Eligible Cell Phone Plan",
                            "channel" to "Shop",
                            "module_type" to moduleType,
                            "event_version" to 2,
                            "plan_name" to planName,
                            "cart_id" to cartId,
                            "due_today" to dueAmount,
                            "due_monthly" to dueAmount,
                            "eip_month" to 0,
                            "plan_id" to planId,
                            "click_to_action" to "1"
                        )
                    )
                }
                // Checkout runs for every click, including when the plan is already in the cart,
                // in which case it only navigates.
                proceedToCheckout(event.aalJourneyType)
            }

            is YourPlanEvent.OnPlanDetailClick -> {
                // Plan detail clicks send a click event and then a popup event; nothing in state
                // changes.
                viewModelScope.launch {
                    val moduleType = state.value.byodActivatingOption.toDisplayLabel(state.value.journeyType)
                    val planName   = state.value.displayName.orEmpty()
                    addressDetailsAnalyticManager.sendAddressReviewEvent(
                        customEventName = "View Full Plan Details Click",
                        value = mapOf(
                            "action"        to "Button Click",
                            "label"         to "View Full Plan Details",
                            "sub_category"  to "Bring Your Own Device",
                            "sub_section"   to "Plan",
                            "screen_name"   to "Eligible Cell Phone Plan",
                            "channel"       to "Shop",
                            "module_type"   to moduleType,
                            "event_version" to 2,
                            "plan_name"     to planName
                        )
                    )
                    addressDetailsAnalyticManager.trackEligiblePlanPopup(
                        customEventName = "Plan Details Popup",
                        label = "Plan Details",
                        planName = planName,
                        moduleType = moduleType
                    )
                }
            }

            is YourPlanEvent.OnDeviceChargeBottomSheetClick -> {
                // Device charge clicks follow the same two-event pattern as plan details, using
                // charge labels.
                viewModelScope.launch {
                    val moduleType = state.value.byodActivatingOption.toDisplayLabel(state.value.journeyType)
                    val planName   = state.value.displayName.orEmpty()
                    addressDetailsAnalyticManager.sendAddressReviewEvent(
                        customEventName = "Device Connection Charge Click",
                        value = mapOf(
                            "action"        to "Button Click",
                            "label"         to "Device Connection Charge",
                            "sub_category"  to "Bring Your Own Device",
                            "sub_section"   to "Plan",
                            "screen_name"   to "Eligible Cell Phone Plan",
                            "channel"       to "Shop",
                            "module_type"   to moduleType,
                            "event_version" to 2,
                            "plan_name"     to planName
                        )
                    )
                    addressDetailsAnalyticManager.trackEligiblePlanPopup(
                        customEventName = "Device Connection Charge Popup",
                        label = "Device Connection Charge",
                        planName = planName,
                        moduleType = moduleType
                    )
                }
            }
        }
    }

    /**
     * Records the back click only; the view model neither navigates nor changes state here.
     */
    fun onBackClick() {
        viewModelScope.launch {
            val moduleType = state.value.byodActivatingOption.toDisplayLabel(state.value.journeyType)
            val planName   = state.value.displayName.orEmpty()
            addressDetailsAnalyticManager.trackEligiblePlanEvent(
                customEventName = "Plan Checkout Back Click",
                action     = "Button Click",
                label = "Back",
                moduleType = moduleType,
                planName   = planName
            )
        }
    }
}
