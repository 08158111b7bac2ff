/*
 * Drives the order confirmation screen. GetConfirmationData starts four separate coroutines that
 * load the confirmed order, the saved shipping address, a feature flag and the selected pickup
 * store, and each writes into the shared UI state through updateState. The first cart line and the
 * shipping options of the order also fill a separate purchase summary flow. Click events launch
 * their analytics call and navigate at once, without waiting for it. Loader errors reach the
 * state's error field through handleError and stay there until resetErrorState or a successful
 * store clear on exit.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.commerce.domain.model.cart.Line
import com.valsaro.commerce.domain.model.cart.ShippingOptions
import com.valsaro.commerce.domain.model.cart.quote.CartQuote
import com.valsaro.commerce.domain.usecase.cart.ClearSelectedStoreUseCase
import com.valsaro.commerce.domain.usecase.cart.GetSavedProfileAddressUseCase
import com.valsaro.commerce.domain.usecase.cart.GetSelectedStoreUseCase
import com.valsaro.commerce.domain.usecase.orderconfirmation.GetOrderConfirmationDataUseCase
import com.valsaro.commerce.domain.utils.formatDollars
import com.valsaro.commerce.presentation.analytics.OrderConfirmationAnalyticsManager
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.PurchaseSummaryState
import com.valsaro.commerce.presentation.screens.revieworder.trimProtectionMark
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.paymentinterface.util.CardType
import com.valsaro.paymentinterface.util.PaymentFlowManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The generic arguments bind onEvent to OrderConfirmationEvent and the base state to
 * OrderConfirmationUiState. analyticsHelper is passed to the base class and not kept here. The
 * internal fields and the public snackBarDelegate can be used from outside this class.
 */
@HiltViewModel
class OrderConfirmationViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val orderConfirmationUseCase: GetOrderConfirmationDataUseCase,
    private val getSavedProfileAddressUseCase: GetSavedProfileAddressUseCase,
    internal val languageService: LanguageService,
    private val iCmsRepository: ICmsRepository,
    private val navigationManager: NavigationManager,
    internal val paymentFlowManager: PaymentFlowManager,
    private val authServiceProvider: AuthServiceProvider,
    private val getSelectedStoreUseCase: GetSelectedStoreUseCase,
    private val clearSelectedStoreUseCase: ClearSelectedStoreUseCase,
    private val getFeatureFlagByNameUseCase: GetFeatureFlagByNameUseCase,
    internal val orderConfirmationAnalyticsManager: OrderConfirmationAnalyticsManager,
    private val globalErrorHandler: GlobalErrorHandler,
    val snackBarDelegate: SnackBarDelegate,
) : BaseViewModel<OrderConfirmationEvent, OrderConfirmationUiState>(analyticsHelper) {

    /**
     * Purchase summary data is kept apart from the base UI state. Only updatePurchaseSummary and
     * updateShippingOption write it, and both do so through update, so each change is a copy made
     * from the current value.
     */
    private val _purchaseSummaryState = MutableStateFlow(PurchaseSummaryState())

    /**
     * Read-only view of the summary for observers; writes go only through the private flow.
     */
    val purchaseSummaryState = _purchaseSummaryState.asStateFlow()

    /**
     * No branch suspends. Analytics work runs in viewModelScope coroutines, so navigation in the
     * same branch is not held up by tracking.
     */
    override fun onEvent(event: OrderConfirmationEvent) {
        when (event) {
            // These four loads each launch their own coroutine and run concurrently, so they may
            // finish in any order. An error from any of them stays in state until it is reset.
            OrderConfirmationEvent.GetConfirmationData -> {
                loadOrderConfirmationData()
                getSavedShippingAddress()
                checkIfWeCanShowDynamicCards()
                getSavedStore()
            }

            // The tracking coroutine is launched and not awaited, so navigation to the shop web
            // view starts before tracking finishes.
            OrderConfirmationEvent.onStoreClick -> {
                viewModelScope.launch {
                    onStore()
                }
                navigationManager.navigate("webview?url=https://www.shop.example/purchase/shop&auth=true&user_agent=true&title=Shop&tag=upgrade")
            }

            OrderConfirmationEvent.OnOrderStatusClick -> {
                viewModelScope.launch {
                    onOrderStatus()
                }
                // If the CMS config, or any step down to the order status deeplink, is null, no
                // navigation happens, although the tracking coroutine has already been launched.
                val deeplink = iCmsRepository.getCmsConfig()?.modules?.commerce?.orderstatus?.deeplink
                deeplink?.let {
                    navigationManager.navigate(it)
                }
            }

            OrderConfirmationEvent.onOrderConfirmationScreenExit -> {
                // Clears the selected store on exit, so the next confirmation screen does not
                // start with this order's pickup store.
                clearStoreData()
            }

            OrderConfirmationEvent.OnBackToStoreClick -> {
                viewModelScope.launch {
                    onBackToStore()
                }
                // The pop runs before the shop route is opened, so shop is pushed onto whatever
                // stack remains after popping to the upgrade destination.
                navigationManager.popUpToDestination("upgrade", true)
                navigationManager.navigate("shop")
            }

            OrderConfirmationEvent.OnProtectionTermsClick -> {
                navigationManager.navigate("webview?url=https://claims.example/terms")
            }

            // This branch and the other logButtonInteraction branches only record analytics; they
            // change neither state nor navigation.
            OrderConfirmationEvent.OnViewPurchaseSummaryClick -> {
                logButtonInteraction(
                    actionName = "View Purchase Summary",
                    contentName = "View Purchase Summary Button Click",
                )
            }

            OrderConfirmationEvent.OnHaveTradeInQuestionsClick -> {
                logButtonInteraction(
                    actionName = "Have Trade In Questions",
                    contentName = "Have Trade In Questions Button Click",
                )
            }

            is OrderConfirmationEvent.OnOrderConfirmationPopUpInteraction -> {
                // The event's label, eventAction and modelName go to trackOrderConfirmationEvent
                // as its label, eventAction and modelName, so this path uses a different tracker
                // call than the button branches.
                logScreenPopInteraction(
                    title = event.label,
                    contentName = event.eventAction,
                    contentDetail = event.modelName,
                )
            }

            OrderConfirmationEvent.OnHowToBackUpMyDeviceClick -> {
                // The pageTitle here reaches the analytics manager as modalName, unlike the button
                // clicks above, which leave it null.
                logButtonInteraction(
                    actionName = "How to Back Up My Device",
                    contentName = "How to Back Up My Device Button Click",
                    pageTitle = "How Trade-In Works - BOPIS",
                )
            }

            OrderConfirmationEvent.OnAddressClick -> {
                logButtonInteraction(
                    actionName = "Address",
                    contentName = "Address Button Click",
                    pageTitle = "How Trade-In Works - BOPIS",
                )
            }

            OrderConfirmationEvent.OnTurnOffFindMytoGetYourTradeInValueClick -> {
                logButtonInteraction(
                    actionName = "Got It",
                    contentName = "Got It Button Click",
                    pageTitle = "Turn Off Find My to Get Your Trade-In Value",
                )
            }
        }
    }

    /**
     * These three helpers are only called inside launched coroutines and pass a null modal name.
     */
    private fun onStore() {
        orderConfirmationAnalyticsManager.trackOrderConfirmation("Shop", "Shop Button Click", null)
    }

    private fun onOrderStatus() {
        orderConfirmationAnalyticsManager.trackOrderConfirmation("Order Status", "Order Status Button Click", null)
    }

    private fun onBackToStore() {
        orderConfirmationAnalyticsManager.trackOrderConfirmation("Back To Store", "Back To Store Button Click", null)
    }

    /**
     * Each call launches its own coroutine and returns at once. If pageTitle is left out, null is
     * sent as modalName.
     */
    private fun logButtonInteraction(
        actionName: String,
        contentName: String,
        pageTitle: String? = null,
    ) {
        viewModelScope.launch {
            orderConfirmationAnalyticsManager.trackOrderConfirmation(
                label = actionName,
                eventAction = contentName,
                modalName = pageTitle,
            )
        }
    }

    /**
     * All three values are required here, unlike logButtonInteraction, whose page title may be
     * null.
     */
    private fun logScreenPopInteraction(
        title: String,
        contentName: String,
        contentDetail: String,
    ) {
        viewModelScope.launch {
            orderConfirmationAnalyticsManager.trackOrderConfirmationEvent(
                label = title,
                eventAction = contentName,
                modelName = contentDetail,
            )
        }
    }

    /**
     * The global handler's error is written to state. It is skipped only when showError is false;
     * every caller here uses the default.
     */
    internal fun handleError(error: DataResult.Error, showError: Boolean = true) {
        viewModelScope.launch {
            if (showError) {
                // The COMMERCE category is handed to the global handler. Whatever error it passes
                // back to the callback replaces any error already in state.
                globalErrorHandler.onError(error, ErrorContent.COMMERCE) { e ->
                    updateState { copy(error = e) }
                }
            }
        }
    }

    /**
     * Loaders may still be collecting, so a later error emission can set the error again after
     * this reset.
     */
    fun resetErrorState() {
        updateState { copy(error = null) }
    }

    private fun loadOrderConfirmationData() {
        // runCatching swallows any exception thrown by the flow or by the collector, which leaves
        // earlier state in place. A new collector, holding the user profile read at that moment,
        // is built for each emission.
        viewModelScope.launch {
            runCatching {
                orderConfirmationUseCase.getOrderConfirmationData().collect { dataResult ->
                    // The collector maps the order onto the screen state or hands the error on.
                    LoadOrderConfirmationDataCollector(
                        this@OrderConfirmationViewModel,
                        authServiceProvider.getUserProfile()?.profile?.userProfile,
                    ).collect(dataResult)
                    // Errors and successes without a quote stop here, after the collector has
                    // already handled them, so the purchase summary keeps its previous values.
                    val quote = (dataResult as? DataResult.Success)?.data?.quote ?: return@collect
                    // Only the first quote line feeds the summary. A null or empty lines list
                    // gives null, and updatePurchaseSummary then changes nothing.
                    updatePurchaseSummary(quote, quote.lines?.firstOrNull(), languageService)
                    // Shipping options are applied even when there is no line, so shipping can
                    // update while the device summary stays as it was.
                    quote.shippingOptions?.let { updateShippingOption(it) }
                }
            }
        }
    }

    /**
     * With a null line the summary is left untouched. Otherwise every field listed in the copy is
     * rebuilt from this quote in one atomic update.
     */
    private fun updatePurchaseSummary(quote: CartQuote, line: Line?, languageService: LanguageService) {
        if (line != null) {
            _purchaseSummaryState.update { state ->
                val headerLabel = languageService.getFormattedString(2132026058)
                val subHeaderLabel = languageService.getFormattedString(2132025931)
                val strikeThroughTextFull = languageService.getFormattedString(2132025931)
                val device = line.device
                val devicePrice = device?.price
                // The connection charge comes from the first charge's sale price; with no charges
                // it is 0.0.
                val connectionChargeAmount =
                    line.charges.firstOrNull()?.pricing?.salePrice?.amount ?: 0.0

                val catalogSaleAmount = devicePrice?.catalogPrice?.salePrice?.amount
                val payNowSaleAmount = devicePrice?.priceSummary?.payNowPrice?.salePrice?.amount
                // Sale price shown for the device depends on whether it is paid monthly or financed
                val fullPriceSaleDevice = if (device != null) {
                    // A monthly sale price of exactly 0.0 is the pay-in-full case. For example,
                    // catalog 799.0 and pay-now 799.0 show the catalog amount, and catalog 799.0
                    // with pay-now 699.0 shows 699.0 formatted. A null monthly amount is not equal
                    // to 0.0, so it takes the financed branch.
                    if (devicePrice?.priceSummary?.monthlyPrice?.salePrice?.amount == 0.0) {
                        if (catalogSaleAmount?.equals(payNowSaleAmount) == true) {
                            catalogSaleAmount?.formatDollars() ?: ""
                        } else {
                            payNowSaleAmount?.formatDollars() ?: ""
                        }
                    } else {
                        val financedAmount = devicePrice?.catalogPrice?.financedPrice?.amount
                        // A null financed amount skips formatDollars and yields null, which counts
                        // as empty, so the catalog sale amount is shown instead.
                        if (!(financedAmount?.formatDollars()).isNullOrEmpty()) {
                            if (catalogSaleAmount?.equals(financedAmount) == true) {
                                catalogSaleAmount?.formatDollars() ?: ""
                            } else {
                                financedAmount?.formatDollars() ?: ""
                            }
                        } else {
                            catalogSaleAmount?.formatDollars() ?: ""
                        }
                    }
                } else {
                    // Without a device this is null, while the other branches fall back to empty
                    // strings.
                    null
                }

                val tradeIn = line.tradeIn
                val imeiLabel = languageService.getFormattedString(2132025989)
                // The text joins the trade-in labels with the model and IMEI, and the embedded
                // newline splits it into two lines.
                val tradeInText = "${languageService.getFormattedString(2132025904)} " +
                    "${languageService.getFormattedString(2132025933)} ${tradeIn?.deviceModel} \n " +
                    "${languageService.getFormattedString(2132025989)} ${tradeIn?.deviceImei}"

                // Only the first promotion whose promoType is exactly "TRADEIN" counts. If that
                // promotion exists but has no ONETIME credit, the one-time value is 0.0 even when
                // the trade-in has a sale price, for example 200.0.
                val tradeInPromotion = devicePrice?.promotions?.firstOrNull { it.promoType == "TRADEIN" }
                // Without a trade-in promotion the trade-in sale price is used as one-time credit
                val oneTimeCreditValue = tradeInPromotion?.let { promotion ->
                    promotion.promotionalCredits?.firstOrNull { it.creditType == "ONETIME" }?.amount ?: 0.0
                } ?: (tradeIn?.tradeInPrice?.salePrice?.amount ?: 0.0)
                // recurringAmount from this credit becomes the per-period value and amount becomes
                // the recurring total. Without a RECURRING credit both are null.
                val recurringCredit =
                    tradeInPromotion?.promotionalCredits?.firstOrNull { it.creditType == "RECURRING" }

                // Only the first service feeds the service totals, the service field and the
                // protection plan text.
                val firstService = line.services.firstOrNull()
                val servicePriceSummary = firstService?.price?.priceSummary

                // Missing amounts fall back to different values by field: null, "", "$0.00" or
                // 0.0. For example, with no pay-now price, payNowPriceDevice and deviceDueToday
                // are null, while amountDevice and totalDueToday are "$0.00".
                state.copy(
                    promoTradeInCreditValue = recurringCredit?.recurringAmount?.formatDollars(),
                    promoTradeInOneTimeCreditValue = oneTimeCreditValue,
                    promoTradeInRecurringTotalCreditValue = recurringCredit?.amount?.formatDollars(),
                    deviceFamilyName = device?.familyName,
                    deviceMemory = device?.memory,
                    deviceColor = device?.color,
                    payNowPriceDevice = payNowSaleAmount?.formatDollars(),
                    fullPriceLabelDevice = "${languageService.getFormattedString(2132025987)} ${catalogSaleAmount?.formatDollars() ?: ""}",
                    fullPriceListedDevice = devicePrice?.catalogPrice?.listPrice?.amount?.formatDollars() ?: "",
                    fullPriceSaleDevice = fullPriceSaleDevice,
                    monthlyPaymentListPriceDevice = devicePrice?.priceSummary?.monthlyPrice?.listPrice?.amount?.formatDollars() ?: "",
                    monthlySalePriceDevice = devicePrice?.priceSummary?.monthlyPrice?.salePrice?.amount?.formatDollars() ?: "",
                    imageUrlDevice = device?.imageUrl,
                    dueMonthlyPriceDevice = devicePrice?.priceSummary?.monthlyPrice?.salePrice?.amount?.formatDollars(),
                    contractTermDevice = devicePrice?.priceSummary?.monthlyPrice?.contractTerm?.toString() ?: "",
                    contractFrequencyDevice = languageService.getFormattedString(2132025997),
                    amountDevice = payNowSaleAmount?.formatDollars() ?: "$0.00",
                    tradeInDeviceModelAndMemory = tradeIn?.deviceModel,
                    tradeInDeviceImei = "$imeiLabel ${tradeIn?.deviceImei ?: ""}",
                    deviceConnectionChargeAmount = connectionChargeAmount,
                    deviceTax = devicePrice?.priceSummary?.taxes?.payNowPrice?.salePrice?.amount ?: 0.0,
                    accessoriesTax = quote.accessoriesTotal?.firstOrNull()?.taxes?.payNowPrice?.salePrice?.amount ?: 0.0,
                    shippingTax = quote.shippingOptions?.tax?.amount ?: 0.0,
                    dccTax = line.charges?.firstOrNull()?.pricing?.taxes?.payNowPrice?.salePrice?.amount ?: 0.0,
                    strikeThroughTextFull = strikeThroughTextFull,
                    strikeThroughTextEIP = languageService.getFormattedString(2132025933),
                    priceTextFull = tradeInText,
                    headerLabel = headerLabel,
                    subHeaderLabel = subHeaderLabel,
                    totalMonthly = devicePrice?.priceSummary?.monthlyPrice?.salePrice?.amount?.formatDollars() ?: "$0.00",
                    totalDueToday = payNowSaleAmount?.formatDollars() ?: "$0.00",
                    serviceTotalMonthly = servicePriceSummary?.monthlyPrice?.salePrice?.amount?.formatDollars() ?: "$0.00",
                    dccSalePrice = line.charges.firstOrNull()?.pricing?.salePrice?.amount?.formatDollars() ?: "$0.00",
                    serviceTotalDueToday = servicePriceSummary?.payNowPrice?.salePrice?.amount?.formatDollars() ?: "",
                    deviceDueToday = payNowSaleAmount,
                    deviceConnectionCharge = line.charges.firstOrNull()?.pricing?.salePrice?.amount,
                    outstandingBalance = tradeIn?.tradeInEipBalance ?: 0.0,
                    service = line.services.firstOrNull(),
                    protectionPlanBaseText = trimProtectionMark(line.services.firstOrNull()?.familyName ?: "", false),
                    protectionPlanSuperScriptText = trimProtectionMark(line.services.firstOrNull()?.familyName ?: "", true),
                )
            }
        }
    }

    /**
     * This runs after updatePurchaseSummary for the same emission and touches only the shipping
     * cost and name. The shipping tax is set earlier, from the same options, in
     * updatePurchaseSummary.
     */
    private fun updateShippingOption(options: ShippingOptions) {
        _purchaseSummaryState.update {
            val displayName = options.displayName
            it.copy(
                shippingCost = options.cost.amount,
                shippingOption = displayName,
            )
        }
    }

    private fun getSavedShippingAddress() {
        // Each success replaces shippingAddress, each error emission goes to handleError, and a
        // thrown exception is swallowed by runCatching with no state change.
        viewModelScope.launch {
            runCatching {
                getSavedProfileAddressUseCase().collect { dataResult ->
                    when (dataResult) {
                        is DataResult.Success -> {
                            updateState {
                                copy(
                                    shippingAddress = dataResult.data
                                )
                            }
                        }

                        is DataResult.Error -> {
                            handleError(dataResult)
                        }
                    }
                }
            }
        }
    }

    private fun checkIfWeCanShowDynamicCards() {
        // Every flag emission rewrites canShowDynamicCards, so a flag that changes while the
        // screen is collecting updates it.
        viewModelScope.launch {
            runCatching {
                // A missing flag (also the use case's answer on failure) counts as disabled, so
                // the dynamic cards stay hidden.
                getFeatureFlagByNameUseCase("commerce", "dcc_responsiveness").collect { flag ->
                    updateState {
                        // Only FeatureStatus.ON gives true; any other status or a null flag gives
                        // false.
                        copy(
                            canShowDynamicCards = flag?.status == FeatureStatus.ON,
                        )
                    }
                }
            }
        }
    }

    /**
     * A selected store means store pickup. If the lookup throws, storeData keeps its previous
     * value.
     */
    private fun getSavedStore() {
        viewModelScope.launch {
            runCatching {
                getSelectedStoreUseCase().collect { dataResult ->
                    updateState {
                        // An error emission sets storeData to null before handleError runs, so a
                        // store found earlier is dropped along with the error.
                        copy(
                            storeData = (dataResult as? DataResult.Success)?.data,
                        )
                    }
                    (dataResult as? DataResult.Error)?.let { handleError(it) }
                }
            }
        }
    }

    /**
     * On exit the selected store is cleared and storeData is reset to null. State changes only when
     * the clear succeeds.
     */
    private fun clearStoreData() {
        viewModelScope.launch {
            runCatching {
                clearSelectedStoreUseCase.invoke()
            }.onSuccess {
                updateState {
                    copy(
                        storeData = null,
                        error = null,
                    )
                }
            }
        }
    }

    /**
     * The arguments are positional, so their order must match the OrderConfirmationUiState
     * constructor; a change to that constructor means checking each of the forty values here.
     */
    override fun createInitialState(): OrderConfirmationUiState = OrderConfirmationUiState(
        false, null, "", "", "", null, null, null, null, null,
        null, null, null, null, null, "", CardType.OTHERS, null, "", "",
        null, "", "", null, null, null, false, null, "", "",
        emptyList(), emptyList(), null, null, null, false, "", null, null, true,
    )

    companion object {
        // Replaces every "%@" placeholder, matching case exactly. For example, "Save %@ today"
        // with "20" gives "Save 20 today". A string without "%@" is returned with the same
        // content.
        fun replaceProtectionMarks(originalString: String, stringToReplace: String): String {
            return originalString.replace("%@", stringToReplace, ignoreCase = false)
        }
    }
}
