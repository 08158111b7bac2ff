/*
 * Drives the cart screen. It loads the cart's review content, which carries the quote and the
 * shipping address, and maps the quote into two states. One is the screen's CartState, changed
 * through updateState. The other is a separate purchase-summary StateFlow. onEvent turns user
 * actions into work: checkout with a store-pickup inventory check, removing lines, accessories or
 * protection, switching between shipping and pickup, validating and applying promo codes, and
 * sending analytics. Most of these reload the quote through getCartQuotes, so the screen always
 * reflects the server's cart after a change. Within applyCartQuote the mappers run in a fixed
 * order, because later steps read state that earlier steps just wrote.
 */
package com.valsaro.commerce.presentation.screens.cart

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.commerce.domain.model.Promotion
import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.commerce.domain.model.analytics.Channel
import com.valsaro.commerce.domain.model.analytics.SubSection
import com.valsaro.commerce.domain.model.cart.Accessory
import com.valsaro.commerce.domain.model.cart.EstimatedDateRange
import com.valsaro.commerce.domain.model.cart.Line
import com.valsaro.commerce.domain.model.cart.Price
import com.valsaro.commerce.domain.model.cart.ShippingOptions
import com.valsaro.commerce.domain.model.cart.quote.CartQuote
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import com.valsaro.commerce.domain.model.cart.profile.AddressType
import com.valsaro.commerce.domain.usecase.cart.ApplyPromotionUseCase
import com.valsaro.commerce.domain.usecase.cart.CheckInventoryAnd2FAUseCase
import com.valsaro.commerce.domain.usecase.cart.ClearSelectedStoreUseCase
import com.valsaro.commerce.domain.usecase.cart.GetCartQuotesUseCase
import com.valsaro.commerce.domain.usecase.cart.GetCartReviewContentUseCase
import com.valsaro.commerce.domain.usecase.cart.GetShippingOptionsUseCase
import com.valsaro.commerce.domain.usecase.cart.GetZipcodeUseCase
import com.valsaro.commerce.domain.usecase.cart.RemoveFromCartUseCase
import com.valsaro.commerce.domain.usecase.cart.SaveProfileAddressUseCase
import com.valsaro.commerce.domain.usecase.cart.SaveSelectedStoreUseCase
import com.valsaro.commerce.domain.usecase.cart.UpdateShippingOptionsUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorButtonInteractionUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorImpressionUseCase
import com.valsaro.commerce.domain.usecase.p360.RemoveProtectionPlanUseCase
import com.valsaro.commerce.domain.utils.DateFormatter
import com.valsaro.commerce.domain.utils.formatDollars
import com.valsaro.commerce.R
import com.valsaro.commerce.presentation.analytics.ReviewCartAnalyticsManager
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.PurchaseSummaryState
import com.valsaro.commerce.presentation.screens.revieworder.trimProtectionMark
import com.valsaro.commerce.presentation.utils.formatPhoneNumber
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.featureflags.domain.usecase.IsAllowedToGetFeatureFlagsUseCase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.paymentinterface.util.alphanumericCodePattern
import dagger.hilt.android.lifecycle.HiltViewModel
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.PromoCodeRequest
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The screen state lives in uiState, from BaseViewModel, and every write goes through updateState
 * with a copy of the current state. analyticsHelper is only handed to BaseViewModel.
 * isAllowedToGetFeatureFlagsUseCase is only used during init.
 */
@HiltViewModel
class CartViewModel @Inject internal constructor(
    analyticsHelper: IAnalyticsHelper,
    private val languageService: LanguageService,
    internal val navigationManager: NavigationManager,
    private val getCartQuotesUseCase: GetCartQuotesUseCase,
    private val getCartReviewContentUseCase: GetCartReviewContentUseCase,
    private val saveProfileAddressUseCase: SaveProfileAddressUseCase,
    private val getShippingOptionsUseCase: GetShippingOptionsUseCase,
    private val removeFromCartUseCase: RemoveFromCartUseCase,
    private val removeProtectionPlanUseCase: RemoveProtectionPlanUseCase,
    private val updateShippingOptionsUseCase: UpdateShippingOptionsUseCase,
    private val checkInventoryAnd2FAUseCase: CheckInventoryAnd2FAUseCase,
    private val saveSelectedStoreUseCase: SaveSelectedStoreUseCase,
    private val clearSelectedStoreUseCase: ClearSelectedStoreUseCase,
    private val getZipcodeUseCase: GetZipcodeUseCase,
    private val getFeatureFlagByNameUseCase: GetFeatureFlagByNameUseCase,
    private val application: Application,
    isAllowedToGetFeatureFlagsUseCase: IsAllowedToGetFeatureFlagsUseCase,
    private val applyPromotionUseCase: ApplyPromotionUseCase,
    private val snackBarDelegate: SnackBarDelegate,
    private val reviewCartAnalyticsManager: ReviewCartAnalyticsManager,
    private val globalErrorHandler: GlobalErrorHandler,
    private val commerceProductRepository: CommerceProductRepository,
    private val logErrorImpressionUseCase: LogErrorImpressionUseCase,
    private val logErrorButtonInteractionUseCase: LogErrorButtonInteractionUseCase

) : BaseViewModel<CartEvent, CartState>(analyticsHelper) {

    private var initialized = false

    // This state backs the purchase summary and is kept apart from CartState. applyCartQuote,
    // mapAccessoryStates, mapPromotionNames and mapShippingOptions each change only their own
    // fields, through update and copy. The UI sees it read-only through purchaseSummary.
    private val purchaseSummaryFlow = MutableStateFlow(PurchaseSummaryState())
    val purchaseSummary = purchaseSummaryFlow.asStateFlow()

    init {

        // The zip code is loaded once, when the view model is created; the shipping options are
        // listed again for it, as a quote load may have asked before it was known.
        viewModelScope.launch {
            // The flow stays collected, so each Success emission writes zipCode and lists the
            // options again. Errors are ignored. zipCode is written before getShippingOptions runs
            // because that call reads uiState.value.zipCode when it launches.
            getZipcodeUseCase(application).collect { result ->
                if (result is DataResult.Success) {
                    updateState { copy(zipCode = result.data) }
                    getShippingOptions()
                }
            }
        }

        // Flags are fetched only when allowed; otherwise canShowPromotion and
        // cartDueMonthlyEnabled keep their initial values. Each launch sets a different field, so
        // the order in which they complete does not matter.
        if (isAllowedToGetFeatureFlagsUseCase.isAllowed()) {
            viewModelScope.launch {
                // A null flag, or any status other than ON, sets canShowPromotion to false. Each
                // new emission of the flow overwrites the previous value.
                getFeatureFlagByNameUseCase("commerce", "promotion_eligible").collect { flag ->
                    updateState { copy(canShowPromotion = flag?.status == FeatureStatus.ON) }
                }
            }
        }

        if (isAllowedToGetFeatureFlagsUseCase.isAllowed()) {
            viewModelScope.launch {
                // Same rule as the promotion flag: only FeatureStatus.ON turns
                // cartDueMonthlyEnabled on, and every emission overwrites it.
                getFeatureFlagByNameUseCase("commerce", "due_monthly_enabled").collect { flag ->
                    updateState { copy(cartDueMonthlyEnabled = flag?.status == FeatureStatus.ON) }
                }
            }
        }

    }

    // Only the first line of the quote is used for line, device, trade-in and protection data.
    // mapAccessoriesData must run before the delivery-date step at the end. It resets
    // estimatedDatesList and toDateList to the accessory-only lists that step reads back, so the
    // device entry added there is not stacked up again on the next quote.
    private fun applyCartQuote(quote: CartQuote, languageService: LanguageService) {
        mapAccessoriesData(quote.accessories, languageService)
        mapAccessoryStates(quote.accessories, languageService)
        mapPromotionsData(quote)
        mapPromotionNames(quote)
        quote.lines?.firstOrNull()?.let { line -> updateState { copy(lineId = line.id) } }
        mapLineData(quote, quote.lines?.firstOrNull(), languageService)

        // A store-pickup ("BOPIS") option leaves shippingOption and the summary's shipping
        // cost and method as they were.
        quote.shippingOptions?.let { options ->
            if (options.carrier != "BOPIS") {
                // selectedShippingOptionName is what updateStorePickupSelected later matches by
                // displayName when the user switches back from pickup to shipping.
                updateState { copy(shippingOption = options.displayName, selectedShippingOptionName = options.displayName) }
                mapShippingOptions(options)
            }
        }

        // A quote with neither lines nor accessories shows the empty cart.
        updateState {
            // totalPayNow stays null when any link in the pricing chain is null. An empty cart
            // needs lines to be null or empty and accessories to be empty. For example, no lines
            // and one accessory is not empty.
            copy(
                cartQuote = quote, cartId = quote.cartId, extCartId = quote.extCartId,
                totalPayNow = quote.pricing.total?.payNowPrice?.salePrice?.amount?.formatDollars(),
                isEmptyCart = quote.lines.isNullOrEmpty() && quote.accessories.isEmpty()
            )
        }
        // The purchase summary's totals and protection fields, from the first line's services.
        purchaseSummaryFlow.update { summary ->
            val pricing = quote.pricing
            val firstLineServices = quote.lines?.firstOrNull()?.services
            // The plan name comes from the first service whose actionCode is not "REMOVE". The
            // recurring cost and the amount due today come from the first service whatever its
            // action. With services [REMOVE A, ADD B], the text is B's name and the costs are A's.
            val protectionName = firstLineServices?.firstOrNull { service -> service.actionCode != "REMOVE" }?.familyName
            // subTotal and estimatedTax stay as raw amounts, left unformatted. total is formatted
            // but may be null, while totalDueToday falls back to "". With no transform savings the
            // savings amount is 0.0.
            summary.copy(
                promotionalTotalSavingAmount = quote.transform?.savings?.monthly?.total ?: 0.0,
                totalMonthly = pricing.total?.monthlyPrice?.salePrice?.amount?.formatDollars().orEmpty(),
                totalDueToday = pricing.total?.payNowPrice?.salePrice?.amount?.formatDollars().orEmpty(),
                protectionRecurringCost = firstLineServices?.firstOrNull()?.price?.priceSummary?.monthlyPrice
                    ?.salePrice?.amount?.formatDollars().orEmpty(),
                protectionDueToday = firstLineServices?.firstOrNull()?.price?.priceSummary?.payNowPrice
                    ?.salePrice?.amount?.formatDollars() ?: "",
                protectionPlanText = protectionName.orEmpty(),
                subTotal = pricing.subTotal?.priceSummary?.monthlyPrice?.salePrice?.amount,
                estimatedTax = pricing.tax?.totalTax?.amount,
                total = pricing.total?.payNowPrice?.salePrice?.amount?.formatDollars(),
                monthlyCost = pricing.total?.monthlyPrice?.salePrice?.display.orEmpty(),
                isEipOrder = quote.isEipOrder,
                service = firstLineServices?.firstOrNull(),
                protectionPlanBaseText = trimProtectionMark(protectionName.orEmpty(), false),
                protectionPlanSuperScriptText = trimProtectionMark(protectionName.orEmpty(), true)
            )
        }

        // Device delivery window first, then the accessories' windows
        val estimatedDateRanges = arrayListOf(
            EstimatedDateRange(
                quote.lines?.firstOrNull()?.device?.availableFromDate.orEmpty(),
                quote.lines?.firstOrNull()?.device?.availableToDate.orEmpty()
            )
        )
        // These are the accessory windows just written by mapAccessoriesData in this call. The
        // device window stays at index 0, so a tie on the latest date picks the device.
        estimatedDateRanges.addAll(uiState.value.estimatedDatesList.filterIsInstance<EstimatedDateRange>())
        // This list runs parallel to estimatedDateRanges, device first, and holds only to-dates so
        // they can be sorted.
        val availableToDates = arrayListOf(quote.lines?.firstOrNull()?.device?.availableToDate ?: "")
        availableToDates.addAll(uiState.value.toDateList.filterIsInstance<String>())
        // Picks the window whose toDate equals the first date DateFormatter.sortDatesDescending
        // returns. The device entry comes first, so it wins a tie with an accessory. With no match
        // both estimated dates are empty, and with no line the device entry holds empty strings.
        val estimatedDateRange = estimatedDateRanges.firstOrNull { range ->
            range.toDate == DateFormatter.sortDatesDescending(availableToDates).firstOrNull()
        }
        // This writes the combined device-and-accessory lists back into state. They stay there
        // until the next quote's mapAccessoriesData replaces them.
        updateState {
            copy(
                estimatedFromDate = estimatedDateRange?.fromDate.orEmpty(),
                estimatedToDate = estimatedDateRange?.toDate.orEmpty(),
                estimatedDatesList = estimatedDateRanges,
                toDateList = availableToDates
            )
        }
    }

    // Pass isShippingUpdate as true after a shipping change, so the already listed options are
    // kept. Any other load lists them again. isShimmer is cleared only after the review-content
    // flow completes, after all of its emissions.
    fun getCartQuotes(languageService: LanguageService, isShippingUpdate: Boolean) {
        updateState { copy(isShimmer = true) }
        // A shipping update keeps the options already listed.
        if (!isShippingUpdate) getShippingOptions()
        viewModelScope.launch {
            // The review content brings the quote with the profile's shipping address (the cart's address row).
            getCartReviewContentUseCase(AddressType.SHIPPING).collect { result ->
                if (result is DataResult.Success) result.data?.let { content ->
                    updateState { copy(shippingAddress = content.shippingAddress, downPaymentChanged = content.downPaymentChanged == true) }
                    // When content or its cartQuote is null, every quote-derived field keeps its
                    // previous value. The shipping address and the down-payment flag are still
                    // updated.
                    content.cartQuote?.let { applyCartQuote(it, languageService) }
                }
                if (result is DataResult.Error) {
                    // The error goes to globalErrorHandler with the commerce error content. Its
                    // callback stores the error in state, and resetErrorState clears it.
                    globalErrorHandler.onError(result, ErrorContent.COMMERCE, true) { e -> updateState { copy(error = e) } }
                }
            }
            updateState { copy(isShimmer = false) }
        }
    }

    // Runs on Dispatchers.Default and is not awaited. journeyErrorDict is copied into a mutable
    // map for trackCartEvent. Callers that omit the defaults are logged as "Active Cart" with no
    // journey errors.
    fun logScreenButtonInteraction(
        buttonText: String,
        orderType: String,
        screenName: String = "Active Cart",
        journeyErrorDict: Map<String, String> = emptyMap()
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            reviewCartAnalyticsManager.trackCartEvent(buttonText, orderType, screenName, journeyErrorDict.toMutableMap())
        }
    }

    // The arguments are reordered for trackCartModal: button text, then order type, then modal
    // name, with the screen fixed to "Active Cart".
    fun logModalInteraction(
        buttonText: String,
        modalName: String,
        orderType: String,
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            reviewCartAnalyticsManager.trackCartModal(buttonText, orderType, modalName, "Active Cart")
        }
    }

    /**
     * Price shown for a catalog item: the sale price when the monthly price is free or the sale price
     * matches, otherwise the pay-now or financed price.
     */
    private fun priceToShow(price: Price?): String {
        // Only an exact monthly amount of 0.0 counts as free. A null price falls through to the
        // financed branch, and there every missing value gives "". For example, with monthly 0.0,
        // catalog sale 199.99 and pay-now 199.99, the catalog sale price shows. With pay-now
        // 149.99, the pay-now price shows instead.
        val isMonthlyFree = price?.priceSummary?.monthlyPrice?.salePrice?.amount == 0.0
        return if (isMonthlyFree) {
            val catalogSalePrice = price?.catalogPrice?.salePrice
            if (catalogSalePrice != null &&
                catalogSalePrice.amount == price.priceSummary?.payNowPrice?.salePrice?.amount
            ) {
                price.catalogPrice?.salePrice?.amount?.formatDollars().orEmpty()
            } else {
                price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatDollars().orEmpty()
            }
        } else {
            // For example, with monthly 20.0, financed 480.0 and catalog sale 480.0, the sale
            // price shows. With financed 500.0 and sale 480.0, the financed price shows.
            val financedPrice = price?.catalogPrice?.financedPrice?.amount?.formatDollars()
            // When financedPrice is null or empty, the catalog sale price is shown instead of the
            // financed price.
            if (financedPrice.isNullOrEmpty()) {
                price?.catalogPrice?.salePrice?.amount?.formatDollars().orEmpty()
            } else {
                val catalogSalePrice = price?.catalogPrice?.salePrice
                if (catalogSalePrice != null &&
                    catalogSalePrice.amount == price.catalogPrice?.financedPrice?.amount
                ) {
                    price.catalogPrice?.salePrice?.amount?.formatDollars().orEmpty()
                } else {
                    price?.catalogPrice?.financedPrice?.amount?.formatDollars().orEmpty()
                }
            }
        }
    }

    // Builds one AccessoryState per accessory, in quote order, plus parallel lists of delivery
    // windows and to-dates. All three replace the state's lists outright, so an empty accessory
    // list clears them. Localized labels come from languageService, and amounts are formatted with
    // formatDollars.
    private fun mapAccessoriesData(accessories: List<Accessory>, languageService: LanguageService) {
        val accessoryStates = ArrayList<AccessoryState>()
        val estimatedDateRanges = ArrayList<EstimatedDateRange>()
        val availableToDates = ArrayList<String>()
        for (accessory in accessories) {
            estimatedDateRanges.add(EstimatedDateRange(accessory.availableFromDate, accessory.availableToDate))
            availableToDates.add(accessory.availableToDate)
            val price = accessory.price
            val monthlyPrice = price?.priceSummary?.monthlyPrice
            val monthlySalePrice = monthlyPrice?.salePrice?.amount?.formatDollars()
            val monthlyListPrice = monthlyPrice?.listPrice?.amount?.formatDollars()
            val payNowSalePrice = price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatDollars()
            accessoryStates.add(
                AccessoryState(
                    imageUrl = accessory.imageUrl,
                    accessoryText = accessory.familyName,
                    accessoryColor = accessory.color,
                    accessoryQuantity = languageService.getFormattedString(2132025940)
                        .replace("%@", accessory.quantity.toString()),
                    fullListedPrice = price?.catalogPrice?.listPrice?.amount?.formatDollars().orEmpty(),
                    fullPrice = priceToShow(price),
                    fullPriceText = languageService.getFormattedString(2132025987),
                    accessoryRecurringCost = languageService.getFormattedString(2132025928),
                    taxText = languageService.getFormattedString(2132025931),
                    monthlyPaymentAmount = monthlyListPrice.orEmpty(),
                    accessoryDueToday = payNowSalePrice ?: "",
                    monthlyPaymentSalePrice = languageService.getFormattedString(
                        2132025992,
                        monthlySalePrice.orEmpty(),
                        monthlyPrice?.contractTerm.toString()
                    ).toString(),
                    monthlySalePrice = monthlySalePrice.orEmpty(),
                    contractFrequency = languageService.getFormattedString(2132025997),
                    contractTerm = monthlyPrice?.contractTerm.toString(),
                    payNowPrice = payNowSalePrice,
                    strikeThroughTextEIP = languageService.getFormattedString(
                        2132025930,
                        monthlyListPrice ?: "",
                        monthlySalePrice ?: ""
                    ).toString(),
                    strikeThroughTextFull = languageService.getFormattedString(
                        2132025930,
                        price?.catalogPrice?.listPrice?.amount?.formatDollars() ?: "",
                        price?.catalogPrice?.salePrice?.amount?.formatDollars() ?: ""
                    ).toString(),
                    monthlyDue = monthlyPrice?.salePrice?.amount ?: 0.0,
                    id = accessory.id
                )
            )
        }
        updateState {
            copy(
                accessories = accessoryStates,
                toDateList = availableToDates,
                estimatedDatesList = estimatedDateRanges
            )
        }
    }

    // Same mapping as mapAccessoriesData plus todayDue, but written to the purchase summary
    // instead of the screen state. A change to one usually needs the same change in the other.
    private fun mapAccessoryStates(accessories: List<Accessory>, languageService: LanguageService) {
        val accessoryStates = ArrayList<AccessoryState>()
        for (accessory in accessories) {
            val price = accessory.price
            val monthlyPrice = price?.priceSummary?.monthlyPrice
            val monthlySalePrice = monthlyPrice?.salePrice?.amount?.formatDollars()
            val monthlyListPrice = monthlyPrice?.listPrice?.amount?.formatDollars()
            val payNowSalePrice = price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatDollars()
            accessoryStates.add(
                AccessoryState(
                    imageUrl = accessory.imageUrl,
                    accessoryText = accessory.familyName,
                    accessoryColor = accessory.color,
                    accessoryQuantity = languageService.getFormattedString(2132025940)
                        .replace("%@", accessory.quantity.toString()),
                    fullListedPrice = price?.catalogPrice?.listPrice?.amount?.formatDollars().orEmpty(),
                    fullPrice = priceToShow(price),
                    fullPriceText = languageService.getFormattedString(2132025987),
                    accessoryRecurringCost = languageService.getFormattedString(2132025928),
                    taxText = languageService.getFormattedString(2132025931),
                    monthlyPaymentAmount = monthlyListPrice.orEmpty(),
                    accessoryDueToday = payNowSalePrice ?: "",
                    monthlyPaymentSalePrice = languageService.getFormattedString(
                        2132025992,
                        monthlySalePrice.orEmpty(),
                        monthlyPrice?.contractTerm.toString()
                    ).toString(),
                    monthlySalePrice = monthlySalePrice.orEmpty(),
                    contractFrequency = languageService.getFormattedString(2132025997),
                    contractTerm = monthlyPrice?.contractTerm.toString(),
                    payNowPrice = payNowSalePrice,
                    strikeThroughTextEIP = languageService.getFormattedString(
                        2132025930,
                        monthlyListPrice ?: "",
                        monthlySalePrice ?: ""
                    ).toString(),
                    strikeThroughTextFull = languageService.getFormattedString(
                        2132025930,
                        price?.catalogPrice?.listPrice?.amount?.formatDollars() ?: "",
                        price?.catalogPrice?.salePrice?.amount?.formatDollars() ?: ""
                    ).toString(),
                    monthlyDue = monthlyPrice?.salePrice?.amount ?: 0.0,
                    todayDue = price?.priceSummary?.payNowPrice?.salePrice?.amount ?: 0.0,
                    id = accessory.id
                )
            )
        }
        // Only the summary's accessories are replaced. All other summary fields keep their values.
        purchaseSummaryFlow.update { it.copy(accessories = accessoryStates) }
    }

    // Promotions are gathered from four sources, in this order: the first line's device, each
    // accessory, the shipping options, and the first charge of the first line. Nothing is
    // deduplicated, so a promotion listed by two sources is counted twice in the savings.
    private fun mapPromotionsData(quote: CartQuote) {
        val promotions = ArrayList<Promotion>()
        quote.lines?.firstOrNull()?.device?.price?.promotions?.let { promotions.addAll(it) }
        for (accessory in quote.accessories) {
            accessory.price?.promotions?.let { promotions.addAll(it) }
        }
        quote.shippingOptions?.promotions?.let { promotions.addAll(it) }
        quote.lines?.firstOrNull()?.charges?.firstOrNull()?.promotions?.let { promotions.addAll(it) }
        // Only RECURRING credits count, and each adds its recurringAmount (null counts as 0.0) to
        // the promotion savings. For example, recurring credits of 10.0 and 5.0 plus a ONETIME
        // credit of 200.0 add 15.0.
        var totalPromotionsValue = 0.0
        for (promotion in promotions) {
            promotion.promotionalCredits?.forEach { credit ->
                if (credit.creditType == "RECURRING") {
                    totalPromotionsValue += credit.recurringAmount ?: 0.0
                }
            }
        }
        // promotionList keeps every collected promotion, duplicates included. With no recurring
        // credits, promotionSavings is 0.0 formatted.
        updateState { copy(promotionList = promotions, promotionSavings = totalPromotionsValue.formatDollars()) }
    }

    // The device price follows the same rule as priceToShow, written out here against the device's
    // price. A change to that rule usually needs to be made in both places.
    private fun mapLineData(quote: CartQuote, line: Line?, languageService: LanguageService) {
        // With no line the state keeps its previous line and device values.
        if (line == null) return
        val device = line.device

        // Device price to show: pay-now or catalog price when nothing is due monthly, otherwise financed or catalog price
        val deviceAmount: String? = if (device != null) {
            if (device.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.equals(0.0) == true) {
                val catalogSalePrice = device.price?.catalogPrice?.salePrice
                if (catalogSalePrice != null &&
                    catalogSalePrice.amount.equals(device.price?.priceSummary?.payNowPrice?.salePrice?.amount)
                ) {
                    device.price?.catalogPrice?.salePrice?.amount?.formatDollars() ?: ""
                } else {
                    device.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatDollars() ?: ""
                }
            } else if (!(device.price?.catalogPrice?.financedPrice?.amount?.formatDollars()).isNullOrEmpty()) {
                val catalogSalePrice = device.price?.catalogPrice?.salePrice
                if (catalogSalePrice != null &&
                    catalogSalePrice.amount.equals(device.price?.catalogPrice?.financedPrice?.amount)
                ) {
                    device.price?.catalogPrice?.salePrice?.amount?.formatDollars() ?: ""
                } else {
                    device.price?.catalogPrice?.financedPrice?.amount?.formatDollars() ?: ""
                }
            } else {
                device.price?.catalogPrice?.salePrice?.amount?.formatDollars() ?: ""
            }
        } else {
            null
        }

        val contractTermHeaderLabel = languageService.getFormattedString(2132025997)
        // This is the raw amount of the first charge's sale price, or null when the line has no
        // charges.
        val chargeAmount = line.charges.firstOrNull()?.pricing?.salePrice?.amount
        // The IMEI text is the localized label, a space, then the IMEI. A missing IMEI leaves only
        // the label and the trailing space.
        val tradeInImei = "${languageService.getFormattedString(2132025989)} ${line.tradeIn?.deviceImei ?: ""}"
        val phoneTradeInTitle = "${languageService.getFormattedString(2132025904)} " +
            "${languageService.getFormattedString(2132025933)} ${line.tradeIn?.deviceModel} \n " +
            "${languageService.getFormattedString(2132025989)} ${line.tradeIn?.deviceImei}"

        // Trade-in value comes from the one-time credit of a trade-in promotion, else from the trade-in price
        val tradeInPromotion = line.device?.price?.promotions?.firstOrNull { promotion -> promotion.promoType == "TRADEIN" }
        // For example, a TRADEIN promotion with a ONETIME credit of 300.0 gives 300.0. A TRADEIN
        // promotion without a ONETIME credit gives 0.0, even if the trade-in has a price. With no
        // TRADEIN promotion, the trade-in's sale price is used, or 0.0.
        val tradeInValueCalculation = if (tradeInPromotion != null) {
            tradeInPromotion.promotionalCredits?.firstOrNull { credit -> credit.creditType == "ONETIME" }?.amount ?: 0.0
        } else {
            line.tradeIn?.tradeInPrice?.salePrice?.amount ?: 0.0
        }
        // This uses the same promotion's first RECURRING credit. Its recurringAmount becomes the
        // per-period credit and its amount the total credit. Both are null when there is no
        // trade-in promotion.
        val recurringCredit = tradeInPromotion?.promotionalCredits?.firstOrNull { credit -> credit.creditType == "RECURRING" }

        val tradeInOfferLabel = languageService.getFormattedString(2132025928)
        val monthlyHeaderLabel = languageService.getFormattedString(2132025912)
        val tradeInOfferLabelSecond = languageService.getFormattedString(2132025931)
        val tradeInOfferImeiLabel = languageService.getFormattedString(2132025933)

        // The protection fields use the same first-service rules as the purchase summary in
        // applyCartQuote, so the screen and the summary agree. The line-level strike-through
        // fields receive label strings here, not prices.
        updateState { copy(
            deviceConnectionCharge = chargeAmount,
            lineId = line.id,
            lineName = line.lineName,
            linePhoneNumber = formatPhoneNumber(line.phoneNumber),
            priceTextFull = monthlyHeaderLabel,
            deviceAvailableFromDate = line.device?.availableFromDate,
            deviceAvailableToDate = line.device?.availableToDate,
            availability = line.device?.availability,
            deviceFamilyName = line.device?.familyName,
            deviceMemory = line.device?.memory,
            deviceColor = line.device?.color,
            payNowPriceDevice = line.device?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatDollars(),
            fullPriceLabelDevice = "${languageService.getFormattedString(R.string.pdp_field_monthly)} ${line.device?.price?.catalogPrice?.salePrice?.amount?.formatDollars()}",
            fullPriceListedDevice = line.device?.price?.catalogPrice?.listPrice?.amount?.formatDollars().toString(),
            fullPriceSaleDevice = deviceAmount.toString(),
            monthlyPaymentListPriceDevice = line.device?.price?.priceSummary?.monthlyPrice?.listPrice?.amount?.formatDollars().toString(),
            monthlySalePriceDevice = line.device?.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.formatDollars().toString(),
            monthlyContractPriceDevice = line.device?.price?.priceSummary?.monthlyPrice?.contractPrice?.formatDollars().toString(),
            imageUrlDevice = line.device?.imageUrl,
            dueMonthlyPriceDevice = line.device?.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.formatDollars(),
            contractTermDevice = line.device?.price?.priceSummary?.monthlyPrice?.contractTerm.toString(),
            contractFrequencyDevice = contractTermHeaderLabel,
            amountDevice = line.device?.price?.catalogPrice?.salePrice?.amount ?: 0.0,
            deviceDueToday = line.device?.price?.priceSummary?.payNowPrice?.salePrice?.amount ?: 0.0,
            tradeInDeviceModelAndMemory = line.tradeIn?.deviceModel,
            tradeInLabel = tradeInOfferLabel,
            tradeInDeviceImei = tradeInImei,
            strikeThroughTextEIP = tradeInOfferImeiLabel,
            tradeInDeviceContentDesc = phoneTradeInTitle,
            promoTradeInOneTimeCreditValue = tradeInValueCalculation,
            promoTradeInRecurringCreditValue = recurringCredit?.recurringAmount?.formatDollars(),
            promoTradeInTotalRecurringCreditValue = recurringCredit?.amount?.formatDollars(),
            protectionRecurringCost = line.services.firstOrNull()?.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.formatDollars().orEmpty(),
            protectionDueToday = line.services.firstOrNull()?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatDollars()
                    ?: "",
            protectionPlanText = line.services.firstOrNull { service -> service.actionCode != "REMOVE" }?.familyName
                            ?: "",
            strikeThroughTextFull = tradeInOfferLabelSecond,
            outstandingBalance = line.tradeIn?.tradeInEipBalance ?: 0.0,
            service = line.services.firstOrNull(),
            deviceUpc = line.device?.upc ?: "",
            protectionPlanBaseText = trimProtectionMark(line.services.firstOrNull()?.familyName ?: "", false),
            protectionPlanSuperScriptText = trimProtectionMark(line.services.firstOrNull()?.familyName ?: "", true)
        ) }
    }

    // Gathers promotions from the same four sources as mapPromotionsData. Each RECURRING credit
    // overwrites the summary's savings texts, so the summary shows only the last recurring credit
    // in collection order. With recurring credits of 10.0 then 5.0, the summary shows 5.0's texts,
    // while the screen's promotionSavings totals 15.0.
    private fun mapPromotionNames(quote: CartQuote) {
        val promotions = ArrayList<Promotion>()
        quote.lines?.firstOrNull()?.device?.price?.promotions?.let { promotions.addAll(it) }
        for (accessory in quote.accessories) {
            accessory.price?.promotions?.let { promotions.addAll(it) }
        }
        quote.shippingOptions?.promotions?.let { promotions.addAll(it) }
        quote.lines?.firstOrNull()?.charges?.firstOrNull()?.promotions?.let { promotions.addAll(it) }
        for (promotion in promotions) {
            promotion.promotionalCredits?.forEach { credit ->
                if (credit.creditType == "RECURRING") {
                    purchaseSummaryFlow.update { summary ->
                        val monthlyCredit = credit.recurringAmount?.formatDollars() ?: ""
                        // The credit text is the localized prefix followed by the credit's
                        // formatted total amount. When the amount is null, only the prefix
                        // remains.
                        val creditText = languageService.getFormattedString(2132025927) +
                            credit.amount?.formatDollars().orEmpty()
                        summary.copy(
                            promotionSavings = monthlyCredit,
                            promotionCreditText = creditText,
                            promotionSavingsText = languageService.getFormattedString(
                                2132025919,
                                credit.recurringAmount?.formatDollars() ?: "",
                                credit.contractTerm ?: 0
                            ).toString()
                        )
                    }
                }
            }
        }
        // distinct keeps the first occurrence of each name in collection order. The summary and
        // the screen state receive the same list.
        purchaseSummaryFlow.update { summary ->
            summary.copy(appliedPromotions = promotions.map { it.promoName.toString() }.distinct())
        }
        updateState { copy(appliedPromotions = promotions.map { it.promoName.toString() }.distinct()) }
    }

    // Called only for non-BOPIS quotes. The cost goes in as a raw amount, and the method shows its
    // display name.
    private fun mapShippingOptions(options: ShippingOptions) {
        purchaseSummaryFlow.update { summary ->
            summary.copy(shippingCost = options.cost.amount, shippingOption = options.displayName)
        }
    }

    // The edit-shipping sheet lists shippingOptions; store pick-up takes the BOPIS ones.
    private fun getShippingOptions() {
        // Reads zipCode when the launch starts, so a call made before init has loaded it uses the
        // initial value. Each Success replaces both option lists, and errors are ignored.
        viewModelScope.launch {
            getShippingOptionsUseCase(uiState.value.zipCode).collect { result ->
                if (result is DataResult.Success) result.data?.let { options ->
                    updateState {
                        copy(shippingOptions = options, bopisShippingOptionsList = options.filter { it.carrier == "BOPIS" })
                    }
                    mapShippingOptionsStoreList(options)
                }
            }
        }
    }

    // Every BOPIS option with stores overwrites storeList, so the last one wins. An empty store
    // list never clears an earlier one. Stores near offer pick-up, at the first one until the
    // user picks another.
    fun mapShippingOptionsStoreList(options: List<ShippingOption>) {
        for (option in options) {
            if (option.carrier == "BOPIS" && option.storeList.isNotEmpty()) {
                // Each matching option sets isBopis to true, and nothing here sets it back to
                // false. An existing selectedStore is kept, so only the first list to arrive picks
                // a default store.
                updateState { copy(storeList = option.storeList, isBopis = true, selectedStore = selectedStore ?: option.storeList.first()) }
            }
        }
    }

    // Clears the error stored by the globalErrorHandler callback in getCartQuotes.
    fun resetErrorState() {
        updateState { copy(error = null) }
    }

    // Reached from checkout, either directly or after a successful inventory check.
    // saveSelectedStoreUseCase is called in place, while the store clearing runs in a coroutine
    // that navigation does not wait for. Store pickup with no selected store saves nothing and
    // still navigates.
    fun navigateToNextScreen() {
        val customData = mutableMapOf<String, Any?>("icid_list" to "Button Click: Check out", "cart_checkout" to "1")
        // The checkout event is logged before any store handling or navigation.
        reviewCartAnalyticsManager.trackCartEvent("Check Out", "Add To Cart Finalized", "Active Cart", customData)
        if (uiState.value.isStorePickupSelected) {
            uiState.value.selectedStore?.let { store ->
                saveSelectedStoreUseCase(store)
            }
        } else {
            viewModelScope.launch { clearSelectedStoreUseCase() }
        }
        navigationManager.navigate("review_order")
    }

    override fun onEvent(event: CartEvent) {
        when (event) {
            // A full load, which also lists the shipping options again.
            CartEvent.GetCartItems -> getCartQuotes(languageService, false)

            CartEvent.OnCheckoutClick -> {
                // The address is saved in the background. Neither the inventory check nor
                // navigation waits for the save.
                uiState.value.shippingAddress?.let { address ->
                    viewModelScope.launch { saveProfileAddressUseCase(address) }
                }
                if (uiState.value.isStorePickupSelected) {
                    // Only the selected store and the device's UPC are checked, and accessories
                    // are not included. A missing store is sent as an empty id.
                    val storeIds = listOf(uiState.value.selectedStore?.id ?: "")
                    val skus = listOf(uiState.value.deviceUpc)
                    updateState { copy(isShimmer = true) }
                    viewModelScope.launch {
                        // Only the first emission is read. An error, a null value or false all
                        // count as unavailable. They show the out-of-stock dialog and do not
                        // navigate.
                        val isAvailable = (checkInventoryAnd2FAUseCase("loa3", storeIds, skus).first()
                            as? DataResult.Success)?.data == true
                        updateState { copy(isShimmer = false, showOutOfStockDialog = !isAvailable) }
                        if (isAvailable) {
                            navigateToNextScreen()
                        }
                    }
                } else {
                    navigateToNextScreen()
                }
            }

            CartEvent.OnShopClick -> {
                // Logged under the "Empty Cart" screen before navigating to the shop route.
                logScreenButtonInteraction("Shop Devices", "No Items Shop Devices", "Empty Cart")
                navigationManager.navigate("shop")
            }

            CartEvent.OnProtectionTermsClick -> navigationManager.handleUrl("https://claims.example/terms")

            // Reloads the quote but keeps the shipping options already listed.
            CartEvent.OnUpdateShippingOption -> getCartQuotes(languageService, true)

            // The route is built from the current extCartId and lineId, which a loaded quote has
            // set.
            CartEvent.OnUpdateShippingAddress -> navigationManager.navigate(
                "edit_shipping_address?EXT_CART_ID=" + uiState.value.extCartId + "LINE_ID=" + uiState.value.lineId
            )

            CartEvent.OnDismissOutOfStockDialog -> {
                updateState { copy(showOutOfStockDialog = false) }
                logScreenButtonInteraction("Return to Cart", "Return to Cart Button Click")
            }

            is CartEvent.OnPurchaseSummaryViewClick ->
                logScreenButtonInteraction("View Purchase Summary", "View Purchase Summary Button Click")

            is CartEvent.OnShipToMeSelected -> updateStorePickupSelected(!event.shipToMeSelected)

            is CartEvent.OnRemoveItemClick -> {
                // A line id removes the line, else the accessory; the quote is reloaded afterwards.
                updateState { copy(isShimmer = true) }
                // A non-null lineId removes that line. Otherwise accessoriesId is removed with the
                // line flag false. collect() waits for the removal flow to finish and drops its
                // results before the reload, which clears the shimmer set here.
                viewModelScope.launch {
                    removeFromCartUseCase(event.lineId ?: event.accessoriesId, event.lineId != null).collect()
                    getCartQuotes(languageService, false)
                }
            }

            is CartEvent.OnRemoveServiceFromCartClick -> {
                updateState { copy(isShimmer = true) }
                viewModelScope.launch {
                    // A null upcId is sent as "". The quote is reloaded only after the removal
                    // flow completes.
                    removeProtectionPlanUseCase.removeProtectionPlan(event.lineId, event.upcId.orEmpty()).collect()
                    getCartQuotes(languageService, false)
                }
            }

            is CartEvent.OnSelectStore -> {
                // The store is written before updateStorePickupSelected reads selectedStore, so
                // the update carries the newly picked store.
                updateState { copy(selectedStore = event.store) }
                updateStorePickupSelected(true)
            }

            is CartEvent.OnPromoCodeChanged -> updateState { copy(promoCode = event.updatedPromoText) }

            is CartEvent.OnPromoCodeFocusChanged -> updatePromoCodeError(uiState.value.promoCode)

            is CartEvent.OnApplyPromoCodeClick -> {
                val promoCode = uiState.value.promoCode
                // A code is valid only when it is non-empty and fully matches
                // alphanumericCodePattern. An invalid code shows the error and sends nothing.
                val isValid = if (promoCode.isNotEmpty() && alphanumericCodePattern.matcher(promoCode).matches()) {
                    true
                } else {
                    updatePromoCodeError(uiState.value.promoCode)
                    false
                }
                if (isValid) {
                    // The event is logged before the request is made, so it does not depend on the
                    // result.
                    logScreenButtonInteraction("Apply", "Promotion Code Applied Successfully")
                    viewModelScope.launch {
                        // The request's fields are read from state when the coroutine runs. The
                        // result is collected and dropped, and the quote is not reloaded here.
                        applyPromotionUseCase(PromoCodeRequest(uiState.value.cartId, uiState.value.extCartId, uiState.value.promoCode)).collect()
                    }
                }
            }

            is CartEvent.OnAnalyticEventModalImpression ->
                reviewCartAnalyticsManager.trackCartModal(
                    event.label,
                    event.eventAction,
                    event.modalName,
                    "Active Cart"
                )

            is CartEvent.OnAnalyticEventButtonInteraction ->
                logScreenButtonInteraction(event.label, event.eventAction, event.screenName)

            is CartEvent.OnAnalyticEventModalInteraction ->
                logModalInteraction(event.label, event.modalName, event.eventAction)

            is CartEvent.OnAnalyticEventScreenImpression ->
                viewModelScope.launch(Dispatchers.Default) {
                    // screenName is passed for both of the last two arguments.
                    reviewCartAnalyticsManager.trackScreen(event.label, event.eventAction, event.screenName, event.screenName)
                }

            is CartEvent.OnAnalyticEventEstimatedTaxModalImpression ->
                reviewCartAnalyticsManager.upgradeBaseAnalyticsManager.trackModal(
                    label = event.label,
                    eventAction = event.eventAction,
                    modalName = event.modalName,
                    screenName = "Active Cart",
                    subSection = SubSection.CART,
                    extraAttributes = mapOf(
                        "device_tax" to event.deviceTax,
                        "accessories_tax" to event.accessoryTax,
                        "shipping_tax" to event.shippingTax,
                        "est_total_tax" to event.totalTax,
                        "device_connection_charge_tax" to event.dccTax
                    )
                )

            is CartEvent.OnAnalyticEventAlertImpression ->
                reviewCartAnalyticsManager.trackCartEvent(
                    event.label,
                    event.eventAction,
                    "Active Cart",
                    mutableMapOf("description" to event.description)
                )

            else -> Unit
        }
    }

    // Sets the localized error for an empty or non-matching code, and null otherwise. A focus
    // change therefore clears the error once the code is valid. For example, "" shows the error.
    private fun updatePromoCodeError(promoCode: String) {
        updateState {
            copy(
                promoCodeError = if (promoCode.isEmpty() || !alphanumericCodePattern.matcher(promoCode).matches()) {
                    languageService.getFormattedString(R.string.cart_promo_code_error)
                } else null
            )
        }
    }

    // The flag is set before anything else, even when no option matches. Shipping matches the
    // options whose displayName equals selectedShippingOptionName. Pickup takes the BOPIS list.
    // Only the first match's ids are sent. With no match, no update is sent and nothing reloads.
    fun updateStorePickupSelected(isStorePickup: Boolean) {
        updateState { copy(isStorePickupSelected = isStorePickup) }
        val current = uiState.value
        val matchingOptions = if (!isStorePickup) {
            current.shippingOptions.filterIsInstance<ShippingOption>().filter { it.displayName == uiState.value.selectedShippingOptionName }
        } else {
            current.bopisShippingOptionsList.filterIsInstance<ShippingOption>().filter { it.carrier == "BOPIS" }
        }
        if (matchingOptions.isNotEmpty()) {
            val cartId = uiState.value.extCartId
            val optionsId = matchingOptions.firstOrNull()?.optionsId ?: ""
            val shipmentDetailsId = matchingOptions.firstOrNull()?.shipmentDetailsId ?: ""
            // With no selected store, the id and telephone are sent as empty strings.
            val storeId = uiState.value.selectedStore?.id ?: ""
            val storeTelephone = uiState.value.selectedStore?.telephone ?: ""
            val languageService = languageService
            updateState { copy(isShimmer = true) }
            viewModelScope.launch {
                updateShippingOptionsUseCase(
                    cartId,
                    optionsId,
                    shipmentDetailsId,
                    storeId,
                    storeTelephone,
                    isStorePickup
                ).collect()
                // This runs only after the update flow completes. It passes true, so the reload
                // keeps the listed options.
                getCartQuotes(languageService, true)
            }
        }
    }

    // The arguments are positional in CartState's constructor order, so reordering CartState's
    // parameters silently moves these defaults onto other fields. canShowPromotion and
    // cartDueMonthlyEnabled keep the values given here until their flags load.
    override fun createInitialState(): CartState {
        return CartState(
            false, null, null, null, null, null, null, null, null, null, null, null, null, null, "",
            "", "", "", "", "", null, null, null, null, emptyList<Any>(), true, null, "", "",
            listOf(""), "", false, "", "", "", "", null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, 0.0, "", "", null, null, "", "", 0.0, null, null, "",
            "", "", "", null, "", null, PurchaseSummaryState(), emptyList<Any>(), "", "", false, false, null, null, null,
            "", null, null, emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), false, null, "", "", emptyList<Any>(), 0.0, null, "", "",
            false, "", false, emptyList<Any>(),
            emptyList<Any>(), "", "", false, null, "", false, "", "", false, false, true, null, null, null, true
        )
    }
}
