/*
 * Drives the review-order screen: it loads the saved quote, the selected store and the profile
 * address, and it submits the order from the payment form. Data lives in two state flows. The base
 * class state holds the screen fields, and _purchaseSummaryState holds the purchase-summary fields
 * that analytics reads. Each quote emission is mapped in a fixed order: promotions, shipping, the
 * promotion list, the purchase summary, then the screen state, which copies taxes and balances out
 * of the summary. The payment flow manager's form is shared with the add-card screen. It is
 * prefilled before navigating there, read back by cardInfo, and read again when the payment
 * request is built. Button, pop-up and alert interactions are sent to trackEvent from IO
 * coroutines.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.commerce.domain.model.AuditRecord
import com.valsaro.commerce.domain.model.PaymentAddress
import com.valsaro.commerce.domain.model.PaymentRequest
import com.valsaro.commerce.domain.model.Promotion
import com.valsaro.commerce.domain.model.SubmitOrderRequest
import com.valsaro.commerce.domain.model.cart.Line
import com.valsaro.commerce.domain.model.cart.ShippingOptions
import com.valsaro.commerce.domain.model.cart.quote.CartQuote
import com.valsaro.commerce.domain.usecase.cart.GetCachedCartIdUseCase
import com.valsaro.commerce.domain.usecase.cart.GetSavedProfileAddressUseCase
import com.valsaro.commerce.domain.usecase.cart.GetSelectedStoreUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorButtonInteractionUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorImpressionUseCase
import com.valsaro.commerce.domain.usecase.orderconfirmation.SaveOrderConfirmationDataUseCase
import com.valsaro.commerce.domain.usecase.revieworder.GetSavedQuoteDataUseCase
import com.valsaro.commerce.domain.usecase.revieworder.SubmitOrderDetailUseCase
import com.valsaro.commerce.domain.utils.DateFormatter
import com.valsaro.commerce.domain.utils.formatDollars
import com.valsaro.commerce.presentation.R
import com.valsaro.commerce.presentation.analytics.ReviewOrderAnalyticsManager
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.PurchaseSummaryState
import com.valsaro.commerce.presentation.utils.toPaymentIcon
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.paymentinterface.models.PaymentFlow
import com.valsaro.paymentinterface.repository.IFingerPrintRepository
import com.valsaro.paymentinterface.util.PaymentFlowManager
import com.valsaro.paymentinterface.util.toCreditCardType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt builds this view model. onEvent overrides the base entry point for UI events, and
 * createInitialState supplies the starting base state.
 */
@HiltViewModel
class ReviewOrderViewModelNew @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val languageService: LanguageService,
    internal val paymentFlowManager: PaymentFlowManager,
    private val navigationManager: NavigationManager,
    private val authServiceProvider: AuthServiceProvider,
    private val getSavedQuoteDataUseCase: GetSavedQuoteDataUseCase,
    private val getCachedCartIdUseCase: GetCachedCartIdUseCase,
    private val getSavedProfileAddressUseCase: GetSavedProfileAddressUseCase,
    private val saveOrderConfirmationDataUseCase: SaveOrderConfirmationDataUseCase,
    private val submitOrderDetailUseCase: SubmitOrderDetailUseCase,
    val fingerPrintRepository: IFingerPrintRepository,
    private val iCmsRepository: ICmsRepository,
    private val getSelectedStoreUseCase: GetSelectedStoreUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
    val snackBarDelegate: SnackBarDelegate,
    private val reviewOrderAnalyticsManager: ReviewOrderAnalyticsManager,
    private val logErrorImpressionUseCase: LogErrorImpressionUseCase,
    private val logErrorButtonInteractionUseCase: LogErrorButtonInteractionUseCase
) : BaseViewModel<ReviewOrderEvent, ReviewOrderState>(analyticsHelper) {
    /**
     * Starts from a default ReviewOrderState. Real values arrive only after a GetReviewOrder event
     * runs loadReviewOrder.
     */
    override fun createInitialState() = ReviewOrderState()

    /**
     * This is a second state flow beside the base class state (currentState/updateState). Purchase
     * summary fields live here, and analytics reads them through purchaseSummaryState.value.
     */
    private val _purchaseSummaryState = MutableStateFlow(PurchaseSummaryState())
    /**
     * Exposed read-only, so only this class writes summary fields, always through
     * _purchaseSummaryState.update.
     */
    val purchaseSummaryState = _purchaseSummaryState.asStateFlow()


    /**
     * Handles each UI event. Only the place-order branch launches a coroutine here, because
     * navigateToOrderConfirmation suspends on the cached cart id. Each logging helper launches its
     * own IO coroutine.
     */
    override fun onEvent(event: ReviewOrderEvent) {
        when (event) {
            ReviewOrderEvent.GetReviewOrder -> {
                // Starts three new collectors. Sending this event again starts another set beside
                // any that are still running.
                loadReviewOrder()
            }

            is ReviewOrderEvent.OnNavigateToAddACard -> {
                // The click is logged in a separate IO coroutine, so navigateToAddCard runs
                // without waiting for analytics.
                logScreenButtonInteraction(
                    screenName = "Payment Method",
                    eventAction = "Payment Method Button Click",
                    label = null
                )
                // Prefills the shared payment form and then navigates, so the add-card screen
                // opens on the current card and billing fields.
                navigateToAddCard()
            }

            is ReviewOrderEvent.OnNavigateToOrderConfirmation -> {
                logScreenButtonInteraction(
                    screenName = "Place Order",
                    eventAction = "Place Order Button Click",
                    label = null
                )
                // Inside this coroutine the cart id is read, the purchase event is sent, and the
                // submit is started, in that order.
                viewModelScope.launch {
                    navigateToOrderConfirmation()
                }
            }

            is ReviewOrderEvent.OnProtectionTermsClick -> {
                // Opens the protection terms in the in-app webview.
                navigationManager.navigate("webview?url=https://device-protection.example/terms")
            }

            is ReviewOrderEvent.OnSeeBreakdownClick -> {
                // Only an analytics event is sent; this branch changes no state in this view
                // model.
                logScreenButtonInteraction(
                    screenName = "See Breakdown",
                    eventAction = "See Breakdown Button Click",
                    label = null
                )
            }

            is ReviewOrderEvent.OnPurchaseSummaryViewClick -> {
                logScreenButtonInteraction(
                    screenName = "View Purchase Summary",
                    eventAction = "View Purchase Summary Button Click",
                    label = null
                )
            }

            is ReviewOrderEvent.OnPurchaseSummaryBottomSheetCallback -> {
                // The bottom sheet supplies the event name and action, while the label is fixed.
                // The event is dropped if either supplied value is null or blank.
                logScreenButtonInteraction(
                    screenName = event.label,
                    eventAction = event.action,
                    label = "Purchase Summary"
                )
            }

            is ReviewOrderEvent.OnReviewOrderPopUpInteraction -> {
                // modelName becomes part of the event name, so the same label with different model
                // names gives different event names.
                logScreenPopInteraction(
                    screenName = event.label,
                    modelName = event.modelName,
                    eventAction = event.eventAction
                )
            }

            is ReviewOrderEvent.OnReviewOrderAlertInteraction -> {
                // Only the label and action are passed; logScreenAlertInteraction adds a trailing
                // colon to the name.
                logScreenAlertInteraction(
                    screenName = event.label, eventAction = event.eventAction
                )
            }
        }
    }

    /**
     * Resets payment data first. The config and form below are copies of whatever the manager
     * holds after that reset. The config sets the add-card flow with the AAL payment flow, not
     * editing, and card saving is disabled.
     */
    private fun navigateToAddCard() {
        // Inside apply, captureConfig and formInfo are the manager's own properties, so both are
        // read after resetPaymentData has run.
        paymentFlowManager.apply {
            resetPaymentData()
            updateCaptureConfig(
                captureConfig.copy(
                    isEditCard = false,
                    isAddCard = true,
                    shouldShowSaveToMyWallet = false,
                    paymentSDKMode = PaymentFlow.AAL
                )
            )

            // Taken after the reset, so form fields not overwritten below come from the reset form
            // rather than from any earlier entry.
            val current = formInfo
            // Only the last four digits go into lastFourDigits. With no stored digits it becomes an
            // empty string.
            val cardNumber = currentState.last4Digits.orEmpty()


            // Prefills the add-card form from the current order state. isUpgradePaymentFlow marks
            // that the form was opened from review. Fields not listed keep their previous values.
            updateFormInfo(
                current.copy(
                    cardType = currentState.cardType,
                    lastFourDigits = cardNumber,
                    address = currentState.address1,
                    apartment = currentState.apartment,
                    state = currentState.state,
                    city = currentState.city,
                    zipCode = currentState.zipcode,
                    firstName = currentState.firstName,
                    lastName = currentState.lastName,
                    expiryDate = currentState.expiryDate,
                    encryptedCardNumber = currentState.encryptedCardNumber,
                    nonEncryptedCardNumber = currentState.cardNumber,
                    cvv = currentState.cvv,
                    isUpgradePaymentFlow = true
                )
            )
        }
        // Navigation comes after both updates, so the add-card screen finds the new config and
        // prefilled form already in the manager.
        navigationManager.navigateToRoute("add_a_card")
    }

    /**
     * Clears only the error field. copy keeps every other field of the base state.
     */
    fun resetError() {
        updateState { copy(error = null) }
    }

    /**
     * Reads the card the add-card form holds back into the order state, the reverse of the prefill
     * in navigateToAddCard.
     */
    fun cardInfo() {
        // The form is read once, so every field below comes from the same snapshot.
        val form = paymentFlowManager.formInfo
        // isCardAdded is set to true whatever the form holds, and cardLogo is derived from the
        // form's card type through toPaymentIcon.
        updateState {
            copy(
                last4Digits = form.lastFourDigits,
                cardType = form.cardType,
                cardLogo = toPaymentIcon(form.cardType),
                isCardAdded = true,
                firstName = form.firstName,
                lastName = form.lastName,
                address1 = form.address,
                apartment = form.apartment,
                city = form.city,
                state = form.state,
                zipcode = form.zipCode,
                expiryDate = form.expiryDate,
                encryptedCardNumber = form.encryptedCardNumber,
                cardNumber = form.nonEncryptedCardNumber,
                cvv = form.cvv,
            )
        }
    }

    /**
     * A failed quote load calls handleError with the snack bar on, so the screen shows its message.
     */
    private fun loadReviewOrder() {
        // A selected pickup store turns the delivery sections into the store pickup view.
        viewModelScope.launch {
            // Store, address and quote each run in their own coroutine, so their results can
            // arrive in any order. Each writes only its own fields, and error results from store
            // and address are ignored.
            getSelectedStoreUseCase().collect { result ->
                if (result is DataResult.Success) updateState { copy(storeData = result.data) }
            }
        }
        viewModelScope.launch {
            // Only a Success result replaces shippingAddress; any other result leaves the previous
            // value.
            getSavedProfileAddressUseCase().collect { result ->
                if (result is DataResult.Success) updateState { copy(shippingAddress = result.data) }
            }
        }
        viewModelScope.launch {
            // Every quote emission reruns the whole mapping, so a later quote overwrites summary
            // and screen fields taken from an earlier one.
            getSavedQuoteDataUseCase().collect { quoteResult -> when (quoteResult) {
                is DataResult.Success -> {
                    // A missing quote leaves the summary at its defaults.
                    val quote = quoteResult.data ?: return@collect
                    // Only the first line feeds the summary and the promotion lists. Other lines
                    // affect only the delivery window in updateReviewOrderState.
                    val line = quote.lines?.firstOrNull()
                    // Promotions are processed twice. updatePromotions writes titles and names
                    // into purchaseSummaryState, and mapPromotionsData writes the list and total
                    // into the base state.
                    updatePromotions(quote)
                    // Without shipping options, the shipping cost and name in the summary keep
                    // their previous values.
                    quote.shippingOptions?.let { updateShippingOptions(it) }
                    mapPromotionsData(quote)
                    // Must run before updateReviewOrderState, which copies deviceTax,
                    // accessoriesTax, shippingTax, dccTax, outstandingBalance and the one-time
                    // trade-in credit out of the summary written here.
                    updatePurchaseSummary(quote, line, languageService)
                    updateReviewOrderState(quote)
                }

                is DataResult.Error -> {
                    handleError(quoteResult, true)
                }
            } }
        }
    }

    /**
     * Copies the quote's taxes, totals, trade-in amounts and delivery window into the screen state.
     * The window shown is the one that ends last among the devices and accessories.
     */
    private fun updateReviewOrderState(quote: CartQuote) {
        // Read once, after updatePurchaseSummary in the same collect pass has written the taxes
        // and balances copied below.
        val summary = _purchaseSummaryState.value
        // Builds (from, to) pairs for every line's device and every accessory, and drops pairs
        // with an empty end date. For example, a device (A, B) and an accessory (C, D) give two
        // pairs.
        val ranges = (quote.lines.orEmpty().mapNotNull { it.device }.map { it.availableFromDate to it.availableToDate } +
            quote.accessories.map { it.availableFromDate to it.availableToDate }).filter { it.second.isNotEmpty() }
        // DateFormatter sorts the end dates newest first, so the first is the latest end date. It
        // is null when no pair survived the filter.
        val lastDate = DateFormatter.sortDatesDescending(ArrayList(ranges.map { it.second })).firstOrNull()
        // The first pair with that end date supplies both shown dates. With pairs (A, B) and (C,
        // D) where D is later, the window is (C, D).
        val window = ranges.firstOrNull { it.second == lastDate }
        // numberOfDeliveryGroups counts distinct pairs, so two items with the same window count
        // once. Estimated dates become empty strings when no window exists.
        updateState {
            copy(
                deviceTax = summary.deviceTax,
                accessoriesTax = summary.accessoriesTax,
                shippingTax = summary.shippingTax,
                dccTax = summary.dccTax,
                estimatedTax = quote.pricing.tax?.totalTax?.amount,
                subTotal = quote.pricing.subTotal?.priceSummary?.payNowPrice?.salePrice?.amount?.formatDollars(),
                estimatedFromDate = window?.first.orEmpty(),
                estimatedToDate = window?.second.orEmpty(),
                numberOfDeliveryGroups = ranges.distinct().size,
                outstandingBalance = summary.outstandingBalance,
                tradeInAmount = summary.promoTradeInOneTimeCreditValue,
                promotionSavings = quote.transform?.savings?.monthly?.total?.formatDollars().orEmpty()
            )
        }
    }

    /**
     * Fills the summary from the quote's first line: device prices, trade-in data, service and
     * protection texts, charges and taxes. Missing amounts mostly fall back to 0.0 or "$0.00".
     */
    private fun updatePurchaseSummary(
        quote: CartQuote, line: Line?, lng: LanguageService
    ) {
        // Without a first line nothing is written, so updateReviewOrderState later copies whatever
        // the summary already held.
        if (line == null) return


        // When a TRADEIN promotion exists, the one-time credit is its ONETIME credit amount, or
        // 0.0 if it has none. Only without such a promotion does the trade-in sale price apply,
        // then 0.0.
        _purchaseSummaryState.update { current ->
            current.copy(
                deviceFamilyName = line.device?.familyName,
                deviceMemory = line.device?.memory,
                deviceColor = line.device?.color,
                deviceConnectionCharge = line.charges.firstOrNull()?.pricing?.salePrice?.amount ?: 0.0,
                payNowPriceDevice = line.device?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.let { it.formatDollars() },
                fullPriceLabelDevice = "${lng.getFormattedString(R.string.product_purchase_summary_sale_price)} ${
                    line.device?.price?.catalogPrice?.salePrice?.amount?.let { it.formatDollars() }
                }",
                fullPriceListedDevice = "${
                    line.device?.price?.catalogPrice?.listPrice?.amount?.let { it.formatDollars() }
                }",
                // Picks the sale price when it matches the pay-now or financed price, else the latter
                fullPriceSaleDevice = line.device?.let { device ->
                    if (device.price?.priceSummary?.monthlyPrice?.salePrice?.amount == 0.0) {
                        // Runs only when the monthly sale price is exactly 0.0. For example, a
                        // catalog sale price of 499.0 and a pay-now price of 499.0 match, so the
                        // catalog sale price is shown.
                        if (device.price?.catalogPrice?.salePrice?.let { it.amount == device.price?.priceSummary?.payNowPrice?.salePrice?.amount } == true) {
                            device.price?.catalogPrice?.salePrice?.amount?.let { it.formatDollars() }.orEmpty()
                        } else {
                            // A catalog sale price that differs from the pay-now price, or is
                            // missing, gives the pay-now price, or an empty string when that is
                            // missing too.
                            device.price?.priceSummary?.payNowPrice?.salePrice?.amount?.let { it.formatDollars() }.orEmpty()
                        }
                    } else if (!(device.price?.catalogPrice?.financedPrice?.amount?.let { it.formatDollars() }).isNullOrEmpty()) {
                        // Reached when the monthly sale price is not 0.0 and a financed price
                        // formats to a non-empty string. If the catalog sale price equals the
                        // financed price, the sale price is shown.
                        if (device.price?.catalogPrice?.salePrice?.let { it.amount == device.price?.catalogPrice?.financedPrice?.amount } == true) {
                            device.price?.catalogPrice?.salePrice?.amount?.let { it.formatDollars() }.orEmpty()
                        } else {
                            // A differing sale price shows the financed price instead. For
                            // example, a sale price of 30.0 and a financed price of 25.0 give the
                            // financed figure.
                            device.price?.catalogPrice?.financedPrice?.amount?.let { it.formatDollars() }.orEmpty()
                        }
                    } else {
                        // Used when neither condition holds: the catalog sale price, or an empty
                        // string when it is missing.
                        device.price?.catalogPrice?.salePrice?.amount?.let { it.formatDollars() }.orEmpty()
                    }
                },
                monthlyPaymentListPriceDevice = "${
                    line.device?.price?.priceSummary?.monthlyPrice?.listPrice?.amount?.let { it.formatDollars() }
                }",
                monthlySalePriceDevice = "${
                    line.device?.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.let { it.formatDollars() }
                }",
                dueMonthlyPriceDevice = line.device?.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.let {
                    it.formatDollars()
                },
                imageUrlDevice = line.device?.imageUrl,
                contractTermDevice = "${line.device?.price?.priceSummary?.monthlyPrice?.contractTerm}",

                totalDueToday = line.device?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.let { it.formatDollars() }  ?: "$0.00",
                totalMonthly = line.device?.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.let { it.formatDollars() } ?: "$0.00",
                deviceTax = line.device?.price?.priceSummary?.taxes?.payNowPrice?.salePrice?.amount ?: 0.0,
                accessoriesTax = quote.accessoriesTotal?.lastOrNull()?.taxes?.payNowPrice?.salePrice?.amount ?: 0.0,
                shippingTax = quote.shippingOptions?.tax?.amount ?: 0.0,
                dccTax = line.charges.firstOrNull()?.pricing?.taxes?.payNowPrice?.salePrice?.amount ?: 0.0,
                deviceDueToday = line.device?.price?.priceSummary?.payNowPrice?.salePrice?.amount,
                tradeInDeviceModelAndMemory = line.tradeIn?.deviceModel,
                tradeInDeviceImei = "${lng.getFormattedString(R.string.purchase_tradein_trade_in_device_imei)} ${
                    line.tradeIn?.deviceImei.orEmpty()
                }",
                priceTextFull = "${lng.getFormattedString(R.string.tenth_trade_in_heading)} ${
                    lng.getFormattedString(R.string.eleventh_trade_in_heading)
                } ${line.tradeIn?.deviceModel} \n ${
                    lng.getFormattedString(R.string.purchase_tradein_trade_in_device_imei)
                } ${line.tradeIn?.deviceImei}",
                promoTradeInOneTimeCreditValue = line.device?.price?.promotions?.firstOrNull { it.promoType == "TRADEIN" }
                    ?.let { promotion ->
                        promotion.promotionalCredits?.
                        firstOrNull{it.creditType == "ONETIME"}
                            ?.amount ?: 0.0
                    } ?: line.tradeIn?.tradeInPrice?.salePrice?.amount ?: 0.0,

                promoTradeInCreditValue = line.device?.price?.promotions?.firstOrNull { it.promoType == "TRADEIN" }
                    ?.promotionalCredits?.
                    firstOrNull{it.creditType == "RECURRING"}
                    ?.recurringAmount?.let { it.formatDollars() },
                promoTradeInRecurringTotalCreditValue = line.device?.price?.promotions?.firstOrNull { it.promoType == "TRADEIN" }
                    ?.promotionalCredits?.
                    firstOrNull{it.creditType == "RECURRING"}
                    ?.amount?.let { it.formatDollars() },
                serviceTotalMonthly = "${line.services.firstOrNull()?.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.let { it.formatDollars() } }",
                serviceTotalDueToday = line.services.firstOrNull()?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.let { it.formatDollars() }.orEmpty(),
                protectionPlanText = line.services.firstOrNull{it.actionCode != "REMOVE"}?.familyName.orEmpty(),
                protectionRecurringCost = line.services.firstOrNull()?.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.let { it.formatDollars() } ?: "$0.00",
                dccSalePrice = line.charges.firstOrNull()?.pricing?.salePrice?.amount?.let { it.formatDollars() } ?: "$0.00",
                amountDevice = line.device?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.let { it.formatDollars() } ?: "$0.00",
                outstandingBalance = line.tradeIn?.tradeInEipBalance ?: 0.0,
                service = line.services.firstOrNull(),
                protectionPlanBaseText = trimProtectionMark(line.services.firstOrNull()?.familyName.orEmpty(), false),
                protectionPlanSuperScriptText = trimProtectionMark(line.services.firstOrNull()?.familyName.orEmpty(), true),
                )
        }
    }


    /**
     * On success, sends the completed-order analytics, then waits for the confirmation data to be
     * saved, and only then navigates. Each emission of the use case flow is handled, so a second
     * Success would repeat all three steps.
     */
    fun submitOrderDetails(submitOrderRequest: SubmitOrderRequest) {
        viewModelScope.launch {
            submitOrderDetailUseCase(submitOrderRequest).collect { result -> when (result) {
                is DataResult.Success -> {
                    reviewOrderAnalyticsManager.completeEcommerceOrder(
                        submitOrderRequest, purchaseSummaryState.value
                    )
                    // first() suspends until the save flow emits once. Null data skips the save,
                    // but navigation still happens.
                    result.data?.let { saveOrderConfirmationDataUseCase.saveOrderConfirmationData(it).first() }
                    navigationManager.navigateToRoute("order_confirmation")
                }

                is DataResult.Error -> {
                    // Hides the progress dialog and re-enables the submit button, so another
                    // submit can be started from the screen.
                    updateState {
                        copy(
                            isProgressDialogEnabled = false,
                            isOrderSubmitEnabled = true
                        )
                    }
                    // The error is passed with the snack bar on.
                    handleError(result, true)
                }
            } }
        }

    }

    /**
     * Shows the error's message only when showSnackBar is true. Every caller in this class passes
     * true.
     */
    private fun handleError(error: DataResult.Error, showSnackBar: Boolean) {
        // The handler gets the COMMERCE content and a callback. The snack bar shows the message of
        // whatever object the handler passes back.
        viewModelScope.launch {
            if (showSnackBar) {
                globalErrorHandler.onError(error, ErrorContent.COMMERCE) { snackBarDelegate.showSnackBar(it.message) }
            }
        }
    }

    private suspend fun navigateToOrderConfirmation() {
        // Only the first emission is read. Anything but Success, or null data, gives an empty cart
        // id, which is still used as the transaction id and in the request.
        val cartId = (getCachedCartIdUseCase.observeCachedCartId().first() as? DataResult.Success)?.data.orEmpty()
        // The purchase event uses the summary as it stands and is sent before submitting, so it
        // goes out even if the submit later fails.
        reviewOrderAnalyticsManager.sendEcommercePurchaseEvent(
            state = purchaseSummaryState.value,
            transactionId = cartId
        )


        // Called directly in the caller's coroutine; submitOrder itself starts the network work in
        // a new coroutine through submitOrderDetails.
        submitOrder(
            token = "",
            cartId = cartId
        )
    }

    private fun submitOrder(
        token: String,
        cartId: String
    ) {
        // Card and billing fields come from the manager's form, not from the screen-state copy
        // that cardInfo maintains.
        val formInfo = paymentFlowManager.formInfo
        val userProfileData = authServiceProvider.getUserProfile()
        // A missing profile at any level gives an empty profileId.
        val profileId = userProfileData?.profile?.userProfile?.profileId ?: ""
        val isEipOrder =  currentState.isEipOrder
        // The request always carries exactly one default AuditRecord.
        val auditList = listOf(AuditRecord())
        // Expiry dates without a separator are stored as MMYY
        var expiryDate = formInfo.expiryDate
        // A non-empty value without a slash gets one after its first two characters, so ABCD
        // becomes AB/CD. A value already containing a slash is kept as it is.
        if (!expiryDate.isNullOrEmpty() && !expiryDate.contains("/")) {
            expiryDate = "${expiryDate.substring(0, 2)}/${expiryDate.substring(2)}"
        }
        // cardNumber carries the encrypted number. amount and extCartId come from the base state,
        // not from the form.
        val paymentRequest = PaymentRequest(
            firstName = formInfo.firstName,
            lastName = formInfo.lastName,
            fullName = "${formInfo.firstName} ${formInfo.lastName}",
            address = PaymentAddress(
                firstName = formInfo.firstName,
                lastName = formInfo.lastName,
                address1 = formInfo.address,
                city = formInfo.city,
                state = formInfo.state,
                zipCode = formInfo.zipCode
            ),
            cardType = formInfo.cardType.toCreditCardType().value,
            cardNumber = formInfo.encryptedCardNumber,
            cvv = formInfo.cvv,
            expDate = expiryDate,
            amount = currentState.totalAmount,
            extCartId = currentState.extCartId,
            cartId = cartId,
            fingerprintId = token
        )
        // Bundles the payment with the cart id, the profile id and the EIP flag read above.
        val submitOrderRequest = SubmitOrderRequest(
            cartId = cartId,
            profileId = profileId,
            eipOrder = isEipOrder,
            auditRecords = auditList,
            paymentRequest = paymentRequest
        )
        // Only starts the submit; this method returns before any result arrives.
        submitOrderDetails(submitOrderRequest)
    }

    /**
     * Collects promotions in the same order as updatePromotions: first line's device, each
     * accessory, shipping, then the last charge of the first line. Duplicates are kept. The list
     * is stored in the base state, not in purchaseSummaryState.
     */
    private fun mapPromotionsData(quote: CartQuote) {
        // A fresh list is built on each call, so promotions from an earlier quote are not carried
        // over into the new list.
        val allPromos = mutableListOf<Promotion>()

        // Extract promotions from the device
        quote.lines?.firstOrNull()?.device?.price?.promotions?.let(allPromos::addAll)

        // Extract promotions from accessories
        quote.accessories.forEach { accessory ->
            accessory.price?.promotions?.let(allPromos::addAll)
        }

        // Extract promotions from shipping options, if available
        quote.shippingOptions?.promotions?.let(allPromos::addAll)

        // Extract promotions from the line charges
        quote.lines?.firstOrNull()?.charges?.lastOrNull()?.promotions?.let(allPromos::addAll)

        // Call getTotalPromotionsValue to process all promotions
        getTotalPromotionsValue(allPromos)

        // Update the state with the mapped promotions data
        updateState { copy(promotions = allPromos) }
    }

    /**
     * Fills the summary's credit texts and applied promotion names from the same promotion sources
     * as mapPromotionsData.
     */
    private fun updatePromotions(quote: CartQuote) {
        val allPromos = mutableListOf<Promotion>()
        quote.lines?.firstOrNull()?.device?.price?.promotions?.let { allPromos.addAll(it) }
        quote.accessories.forEach { accessory ->
            accessory.price?.promotions?.let { allPromos.addAll(it) }
        }
        quote.shippingOptions?.promotions?.let { allPromos.addAll(it) }
        quote.lines?.firstOrNull()?.charges?.lastOrNull()?.promotions?.let { allPromos.addAll(it) }
        // Each RECURRING credit overwrites the three credit texts, so the last one in collection
        // order wins. For example, a device credit of 10.0 followed by an accessory credit of 5.0
        // leaves the texts for 5.0. With no RECURRING credit the texts keep their previous values.
        allPromos.forEach { promo ->
            promo.promotionalCredits?.forEach { credit ->
                if (credit.creditType == "RECURRING") {
                    // oneTimeCreditText takes this RECURRING credit's amount. The savings text
                    // takes its recurring amount and its contract term, or 0 when the term is
                    // missing.
                    _purchaseSummaryState.update { current ->
                        current.copy(
                            promotionCreditText = (credit.recurringAmount?.let { it.formatDollars() }
                                .orEmpty()),
                            oneTimeCreditText = "${
                                languageService.getFormattedString(R.string.promotion_one_time_title)
                            }${credit.amount?.let { it.formatDollars() }.orEmpty()}",
                            promotionSavingsText = "${
                                languageService.getTranslationWithArgs(
                                    R.string.promotion_discount,
                                    credit.recurringAmount?.let { it.formatDollars() }.orEmpty(),
                                    credit.contractTerm ?: 0
                                )
                            }"

                        )
                    }
                }
            }
        }
        // Names are deduplicated, so a promotion on both the device and an accessory appears once.
        // The list is replaced even when no credit matched.
        _purchaseSummaryState.update { current ->
            current.copy(
                appliedPromotions = allPromos.map { promo ->
                    promo.promoName.toString()
                }.distinct(),

                )
        }


    }

    /**
     * Not a sum. Each RECURRING credit writes totalPromotionsValue, so the last one in the list
     * wins with its recurringAmount. A null or empty list leaves the state untouched.
     */
    fun getTotalPromotionsValue(promotionDTOs: List<Promotion>?) {
        if (promotionDTOs.isNullOrEmpty()) return

        for (promotion in promotionDTOs) {
            promotion.promotionalCredits?.forEach { credit ->
                if (credit.creditType == "RECURRING") {
                    updateState { copy(totalPromotionsValue = credit.recurringAmount) }
                }
            }
        }
    }

    /**
     * Writes only the cost and the display name. The shipping tax is read separately from the
     * quote in updatePurchaseSummary.
     */
    private fun updateShippingOptions(shippingOptions: ShippingOptions) {
        _purchaseSummaryState.update { current ->
            current.copy(
                shippingCost = shippingOptions.cost.amount,
                shippingOption = shippingOptions.displayName

            )
        }
    }

    /**
     * An event is sent only when both the screen name and the action are non-blank; label may be
     * null. The check runs inside the IO coroutine.
     */
    fun logScreenButtonInteraction(
        screenName: String?, eventAction: String?, label: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (!screenName.isNullOrBlank() && !eventAction.isNullOrBlank()) {
                trackEvent(action = eventAction, label = label, name = screenName, props = null)
            }
        }
    }

    private fun logScreenAlertInteraction(
        screenName: String, eventAction: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike the button logger, a blank but non-empty action passes this check. The event
            // name is the screen name followed by a colon.
            if (eventAction.isNullOrEmpty().not()) trackEvent(action = eventAction, name = "$screenName:", props = null)
        }
    }

    private fun logScreenPopInteraction(
        screenName: String,
        eventAction: String?,
        modelName: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Joins the screen and model names with a colon, so Trade In and Confirm give Trade
            // In:Confirm.
            val eventName = "$screenName:$modelName"
            if (eventAction.isNullOrEmpty().not())
                trackEvent(action = eventAction, name = eventName, props = null)
        }
    }
}
