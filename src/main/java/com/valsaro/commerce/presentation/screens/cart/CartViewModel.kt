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
import com.valsaro.commerce.presentation.analytics.ReviewCartAnalyticsManager
import com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary.PurchaseSummaryState
import com.valsaro.commerce.presentation.screens.revieworder.trimProtectionMark
import com.valsaro.commerce.presentation.utils.formatPhoneNumber
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.featureflags.domain.usecase.IsAllowedToGetFeatureFlagsUseCase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.paymentinterface.util.alphanumericCodePattern
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class CartViewModel @Inject constructor(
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

    private val purchaseSummaryFlow = MutableStateFlow(PurchaseSummaryState())
    val purchaseSummary = purchaseSummaryFlow.asStateFlow()

    init {

        // The zip code is loaded once, when the view model is created.
        viewModelScope.launch {
            val zipCode = getZipcodeUseCase()
            updateState { copy(zipCode = zipCode) }
        }

        // Flags are fetched only when allowed; otherwise isPromotionEligible and
        // isDueMonthlyEnabled keep their initial values. Each launch sets a different field, so
        // the order in which they complete does not matter.
        if (isAllowedToGetFeatureFlagsUseCase.isAllowed()) {
            viewModelScope.launch {
                val isEligible = getFeatureFlagByNameUseCase("promotion_eligible")
                updateState { copy(isPromotionEligible = isEligible) }
            }
        }

        if (isAllowedToGetFeatureFlagsUseCase.isAllowed()) {
            viewModelScope.launch {
                val isEnabled = getFeatureFlagByNameUseCase("due_monthly_enabled")
                updateState { copy(isDueMonthlyEnabled = isEnabled) }
            }
        }

    }

    // Order matters here. mapAccessoriesData must run before the delivery-date block at the end,
    // because that block reads the accessory ranges and dates it stores in state.
    private fun applyCartQuote(quote: CartQuote, languageService: LanguageService) {
        mapAccessoriesData(quote.accessories, languageService)
        mapAccessoryStates(quote.accessories, languageService)
        mapPromotionsData(quote)
        mapPromotionNames(quote)
        // With no lines the previous lineId is kept.
        quote.lines?.firstOrNull()?.let { line -> updateState { copy(lineId = line.lineId) } }
        mapLineData(quote, quote.lines?.firstOrNull(), languageService)

        // A store-pickup ("BOPIS") option leaves selectedShippingOption and the summary's shipping
        // cost and method as they were.
        quote.shippingOptions?.let { options ->
            if (options.carrier != "BOPIS") {
                updateState { copy(selectedShippingOption = options) }
                mapShippingOptions(options)
            }
        }

        updateState { copy(cartQuote = quote) }
        // Runs after mapLineData and rewrites the protection fields that mapLineData also sets,
        // from the same first-line services, so these are the values kept.
        purchaseSummaryFlow.update { summary ->
            val pricing = quote.pricing
            val firstLineServices = quote.lines?.firstOrNull()?.services
            // The name skips services whose actionCode is "REMOVE". The protection prices and
            // protectionService below come from the first service whatever its actionCode.
            val protectionName = firstLineServices?.firstOrNull { service -> service.actionCode != "REMOVE" }?.familyName
            summary.copy(
                monthlySavings = quote.transform?.savings?.monthly?.total ?: 0.0,
                totalMonthly = pricing.total?.monthlyPrice?.salePrice?.amount?.formatDollars().orEmpty(),
                totalDueToday = pricing.total?.payNowPrice?.salePrice?.amount?.formatDollars().orEmpty(),
                protectionMonthlyPrice = firstLineServices?.firstOrNull()?.price?.priceSummary?.monthlyPrice
                    ?.salePrice?.amount?.formatDollars().toString(),
                protectionPayNowPrice = firstLineServices?.firstOrNull()?.price?.priceSummary?.payNowPrice
                    ?.salePrice?.amount?.formatDollars() ?: "",
                protectionName = protectionName.orEmpty(),
                subTotalMonthly = pricing.subTotal?.priceSummary?.monthlyPrice?.salePrice?.amount,
                totalTax = pricing.tax?.totalTax?.amount,
                totalPayNow = pricing.total?.payNowPrice?.salePrice?.amount?.formatDollars(),
                totalMonthlyText = pricing.total?.monthlyPrice?.salePrice?.display.orEmpty(),
                isEipOrder = quote.isEipOrder,
                protectionService = firstLineServices?.firstOrNull(),
                protectionShortName = protectionName.orEmpty().trimProtectionMark(false),
                protectionFullName = protectionName.orEmpty().trimProtectionMark(true)
            )
        }

        // Device delivery window first, then the accessories' windows
        val estimatedDateRanges = arrayListOf(
            EstimatedDateRange(
                quote.lines?.firstOrNull()?.device?.availableFromDate.orEmpty(),
                quote.lines?.firstOrNull()?.device?.availableToDate.orEmpty()
            )
        )
        // These are the accessory windows that mapAccessoriesData put in state earlier in this
        // call. The list is therefore the device window followed by one window per accessory, in
        // quote order.
        estimatedDateRanges.addAll(uiState.value.accessoryDateRanges)
        val availableToDates = arrayListOf(quote.lines?.firstOrNull()?.device?.availableToDate ?: "")
        availableToDates.addAll(uiState.value.accessoryAvailableToDates)
        // Picks the window whose toDate equals the first date DateFormatter.sortDates returns. The
        // device entry comes first, so it wins a tie with an accessory. With no match
        // estimatedDateRange becomes null, and with no line the device entry holds empty strings.
        val estimatedDateRange = estimatedDateRanges.firstOrNull { range ->
            range.toDate == DateFormatter.sortDates(availableToDates).firstOrNull()
        }
        updateState {
            copy(
                estimatedDateRange = estimatedDateRange,
                estimatedDateRanges = estimatedDateRanges,
                availableToDates = availableToDates
            )
        }
    }

    fun getCartQuotes(languageService: LanguageService, isShippingUpdate: Boolean) {
        // Loading is set before the coroutine starts so the UI shows it at once. It is cleared
        // only after the quote has been applied.
        updateState { copy(isLoading = true) }
        viewModelScope.launch {
            val quote = getCartQuotesUseCase(isShippingUpdate)
            applyCartQuote(quote, languageService)
            updateState { copy(isLoading = false) }
        }
    }

    fun logScreenButtonInteraction(
        buttonText: String,
        orderType: String,
        screenName: String = "Active Cart",
        journeyErrorDict: Map<String, String> = emptyMap()
    ) {
        // Analytics run on Dispatchers.Default, off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            reviewCartAnalyticsManager.logButtonInteraction(buttonText, orderType, screenName, journeyErrorDict)
        }
    }

    fun logModalInteraction(
        buttonText: String,
        modalName: String,
        orderType: String,
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            reviewCartAnalyticsManager.logModalInteraction(buttonText, modalName, orderType, "Active Cart")
        }
    }

    /**
     * Price shown for a catalog item: the sale price when the monthly price is free or the sale price
     * matches, otherwise the pay-now or financed price.
     */
    private fun priceToShow(price: Price?): String {
        // Only an amount of exactly 0.0 counts as free. A missing price or monthly amount compares
        // false and falls through to the financed branch.
        val isMonthlyFree = price?.priceSummary?.monthlyPrice?.salePrice?.amount == 0.0
        return if (isMonthlyFree) {
            val catalogSalePrice = price?.catalogPrice?.salePrice
            // When both amounts are equal the catalog sale price is shown; otherwise the pay-now
            // sale price is. For example, monthly 0.0 and pay-now 29.99 with a catalog sale of
            // 39.99 shows formatted 29.99.
            if (catalogSalePrice != null &&
                catalogSalePrice.amount == price.priceSummary?.payNowPrice?.salePrice?.amount
            ) {
                price.catalogPrice?.salePrice?.amount?.formatDollars().orEmpty()
            } else {
                price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatDollars().orEmpty()
            }
        } else {
            val financedPrice = price?.catalogPrice?.financedPrice?.amount?.formatDollars()
            // When financedPrice is null or empty, the catalog sale price is shown instead of the
            // financed price.
            if (financedPrice.isNullOrEmpty()) {
                price?.catalogPrice?.salePrice?.amount?.formatDollars().orEmpty()
            } else {
                val catalogSalePrice = price?.catalogPrice?.salePrice
                // A financed price equal to the catalog sale price shows the sale price. For
                // example, sale 499.99 with financed 499.99 shows formatted 499.99, while financed
                // 20.83 shows formatted 20.83.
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

    // Builds one AccessoryState per accessory for the screen state. It also records each
    // accessory's delivery window and to-date in the same order, and applyCartQuote reads those
    // two lists afterwards.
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
            // The "%@" placeholder in the quantity text is replaced with the accessory's quantity.
            accessoryStates.add(
                AccessoryState(
                    imageUrl = accessory.imageUrl,
                    name = accessory.familyName,
                    color = accessory.color,
                    quantityText = languageService.getFormattedString(2132025940)
                        .replace("%@", accessory.quantity.toString()),
                    retailPrice = price?.catalogPrice?.listPrice?.amount?.formatDollars().orEmpty(),
                    displayPrice = priceToShow(price),
                    retailPriceLabel = languageService.getFormattedString(2132025987),
                    dueTodayLabel = languageService.getFormattedString(2132025928),
                    priceLabel = languageService.getFormattedString(2132025931),
                    monthlyListPrice = monthlyListPrice.orEmpty(),
                    payNowPrice = payNowSalePrice ?: "",
                    monthlyPriceText = languageService.getFormattedString(
                        2132025992,
                        monthlySalePrice.orEmpty(),
                        monthlyPrice?.contractTerm.toString()
                    ).toString(),
                    monthlyPrice = monthlySalePrice.orEmpty(),
                    monthsLabel = languageService.getFormattedString(2132025997),
                    contractTerm = monthlyPrice?.contractTerm.toString(),
                    upfrontPrice = payNowSalePrice,
                    monthlyStrikeThroughText = languageService.getFormattedString(
                        2132025930,
                        monthlyListPrice ?: "",
                        monthlySalePrice ?: ""
                    ).toString(),
                    retailStrikeThroughText = languageService.getFormattedString(
                        2132025930,
                        price?.catalogPrice?.listPrice?.amount?.formatDollars() ?: "",
                        price?.catalogPrice?.salePrice?.amount?.formatDollars() ?: ""
                    ).toString(),
                    monthlyAmount = monthlyPrice?.salePrice?.amount ?: 0.0,
                    id = accessory.id
                )
            )
        }
        updateState {
            copy(
                accessoryStates = accessoryStates,
                accessoryAvailableToDates = availableToDates,
                accessoryDateRanges = estimatedDateRanges
            )
        }
    }

    // Same mapping as mapAccessoriesData plus payNowAmount, but written to the purchase summary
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
                    name = accessory.familyName,
                    color = accessory.color,
                    quantityText = languageService.getFormattedString(2132025940)
                        .replace("%@", accessory.quantity.toString()),
                    retailPrice = price?.catalogPrice?.listPrice?.amount?.formatDollars().orEmpty(),
                    displayPrice = priceToShow(price),
                    retailPriceLabel = languageService.getFormattedString(2132025987),
                    dueTodayLabel = languageService.getFormattedString(2132025928),
                    priceLabel = languageService.getFormattedString(2132025931),
                    monthlyListPrice = monthlyListPrice.orEmpty(),
                    payNowPrice = payNowSalePrice ?: "",
                    monthlyPriceText = languageService.getFormattedString(
                        2132025992,
                        monthlySalePrice.orEmpty(),
                        monthlyPrice?.contractTerm.toString()
                    ).toString(),
                    monthlyPrice = monthlySalePrice.orEmpty(),
                    monthsLabel = languageService.getFormattedString(2132025997),
                    contractTerm = monthlyPrice?.contractTerm.toString(),
                    upfrontPrice = payNowSalePrice,
                    monthlyStrikeThroughText = languageService.getFormattedString(
                        2132025930,
                        monthlyListPrice ?: "",
                        monthlySalePrice ?: ""
                    ).toString(),
                    retailStrikeThroughText = languageService.getFormattedString(
                        2132025930,
                        price?.catalogPrice?.listPrice?.amount?.formatDollars() ?: "",
                        price?.catalogPrice?.salePrice?.amount?.formatDollars() ?: ""
                    ).toString(),
                    monthlyAmount = monthlyPrice?.salePrice?.amount ?: 0.0,
                    payNowAmount = price?.priceSummary?.payNowPrice?.salePrice?.amount ?: 0.0,
                    id = accessory.id
                )
            )
        }
        purchaseSummaryFlow.update { it.copy(accessories = accessoryStates) }
    }

    // Collects promotions from the first line's device, every accessory, the shipping options and
    // the first line's first charge, in that order. mapPromotionNames gathers them in the same
    // order.
    private fun mapPromotionsData(quote: CartQuote) {
        val promotions = ArrayList<Promotion>()
        quote.lines?.firstOrNull()?.device?.price?.promotions?.let { promotions.addAll(it) }
        for (accessory in quote.accessories) {
            accessory.price?.promotions?.let { promotions.addAll(it) }
        }
        quote.shippingOptions?.promotions?.let { promotions.addAll(it) }
        quote.lines?.firstOrNull()?.charges?.firstOrNull()?.promotions?.let { promotions.addAll(it) }
        // Only RECURRING credits count, and each adds its recurringAmount (null counts as 0.0) to
        // the totalPromotionsValue already in state. For example, recurring credits of 10.0 and
        // 5.0 plus a ONETIME credit of 200.0 add 15.0.
        for (promotion in promotions) {
            promotion.promotionalCredits?.forEach { credit ->
                if (credit.creditType == "RECURRING") {
                    updateState {
                        copy(totalPromotionsValue = totalPromotionsValue + (credit.recurringAmount ?: 0.0))
                    }
                }
            }
        }
        updateState { copy(promotions = promotions) }
    }

    private fun mapLineData(quote: CartQuote, line: Line?, languageService: LanguageService) {
        // With no line the purchase summary keeps its previous line and device values.
        if (line != null) {
            purchaseSummaryFlow.update { summary ->
                val device = line.device
                val devicePrice = device?.price
                val deviceMonthlyPrice = devicePrice?.priceSummary?.monthlyPrice
                val devicePayNowSalePrice = devicePrice?.priceSummary?.payNowPrice?.salePrice
                val firstCharge = line.charges?.firstOrNull()
                val firstService = line.services?.firstOrNull()
                val tradeIn = line.tradeIn
                val tradeInPromotion = device?.price?.promotions?.firstOrNull { it.promoType == "TRADEIN" }
                // Trade-in credit comes from the trade-in promotion when there is one
                val tradeInCredit = if (tradeInPromotion != null) {
                    tradeInPromotion.promotionalCredits?.firstOrNull { it.creditType == "ONETIME" }?.amount ?: 0.0
                } else {
                    tradeIn?.tradeInPrice?.salePrice?.amount ?: 0.0
                }
                // The recurring credit supplies both the monthly figure (recurringAmount) and the
                // total (amount). For example, amount 800.0 with recurringAmount 33.33 gives a
                // formatted total of 800.0 and a formatted monthly credit of 33.33.
                val recurringTradeInCredit =
                    tradeInPromotion?.promotionalCredits?.firstOrNull { it.creditType == "RECURRING" }
                val tradeInTitle = languageService.getFormattedString(2132025904)
                val tradeInLabel = languageService.getFormattedString(2132025933)
                val imeiLabel = languageService.getFormattedString(2132025989)
                summary.copy(
                    lineName = line.lineName,
                    phoneNumber = formatPhoneNumber(line.phoneNumber),
                    tradeInMonthlyCredit = recurringTradeInCredit?.recurringAmount?.formatDollars(),
                    tradeInCredit = tradeInCredit,
                    tradeInTotalCredit = recurringTradeInCredit?.amount?.formatDollars(),
                    deviceName = device?.familyName,
                    deviceMemory = device?.memory,
                    deviceColor = device?.color,
                    devicePayNowPrice = devicePayNowSalePrice?.amount?.formatDollars(),
                    deviceRetailPriceText = "${languageService.getFormattedString(2132025987)} " +
                        "${devicePrice?.catalogPrice?.salePrice?.amount?.formatDollars()}",
                    deviceListPrice = devicePrice?.catalogPrice?.listPrice?.amount?.formatDollars().toString(),
                    devicePrice = if (device != null) priceToShow(device.price) else null,
                    deviceMonthlyListPrice = deviceMonthlyPrice?.listPrice?.amount?.formatDollars().toString(),
                    deviceMonthlySalePrice = deviceMonthlyPrice?.salePrice?.amount?.formatDollars().toString(),
                    deviceImageUrl = device?.imageUrl,
                    deviceMonthlyPrice = deviceMonthlyPrice?.salePrice?.amount?.formatDollars(),
                    deviceContractTerm = deviceMonthlyPrice?.contractTerm.toString(),
                    monthsLabel = languageService.getFormattedString(2132025997),
                    deviceDueToday = devicePayNowSalePrice?.amount?.formatDollars() ?: "$0.00",
                    tradeInDeviceModel = tradeIn?.deviceModel,
                    tradeInImeiText = "$imeiLabel ${tradeIn?.deviceImei.orEmpty()}",
                    connectionCharge = firstCharge?.pricing?.salePrice?.amount ?: 0.0,
                    deviceTax = devicePrice?.priceSummary?.taxes?.payNowPrice?.salePrice?.amount ?: 0.0,
                    accessoriesTax = quote.accessoriesTotal?.firstOrNull()?.taxes?.payNowPrice?.salePrice?.amount
                        ?: 0.0,
                    shippingTax = quote.shippingOptions?.tax?.amount ?: 0.0,
                    connectionChargeTax = firstCharge?.pricing?.taxes?.payNowPrice?.salePrice?.amount ?: 0.0,
                    protectionLabel = languageService.getFormattedString(2132025912),
                    priceLabel = languageService.getFormattedString(2132025931),
                    shippingLabel = languageService.getFormattedString(2132025933),
                    tradeInDescription = "$tradeInTitle $tradeInLabel ${tradeIn?.deviceModel} \n " +
                        "$imeiLabel ${tradeIn?.deviceImei}",
                    deviceSectionTitle = languageService.getFormattedString(2132025963),
                    lineSectionTitle = languageService.getFormattedString(2132026058),
                    devicePriceLabel = languageService.getFormattedString(2132025931),
                    deviceMonthlyDue = deviceMonthlyPrice?.salePrice?.amount?.formatDollars() ?: "$0.00",
                    deviceTodayDue = devicePayNowSalePrice?.amount?.formatDollars() ?: "$0.00",
                    protectionMonthlyDue = firstService?.price?.priceSummary?.monthlyPrice?.salePrice?.amount
                        ?.formatDollars() ?: "$0.00",
                    connectionChargeDue = firstCharge?.pricing?.salePrice?.amount?.formatDollars() ?: "$0.00",
                    protectionMonthlyPrice = firstService?.price?.priceSummary?.monthlyPrice?.salePrice?.amount
                        ?.formatDollars().toString(),
                    protectionPayNowPrice = firstService?.price?.priceSummary?.payNowPrice?.salePrice?.amount
                        ?.formatDollars() ?: "",
                    protectionName = line.services?.firstOrNull { service -> service.actionCode != "REMOVE" }
                        ?.familyName.orEmpty(),
                    deviceSalePayNow = devicePayNowSalePrice?.amount,
                    connectionChargeAmount = firstCharge?.pricing?.salePrice?.amount,
                    tradeInEipBalance = tradeIn?.tradeInEipBalance ?: 0.0,
                    protectionService = firstService,
                    connectionChargeListPrice = quote.lines?.firstOrNull()?.charges?.firstOrNull()?.pricing
                        ?.listPrice?.amount?.formatDollars() ?: "",
                    connectionChargeSalePrice = quote.lines?.firstOrNull()?.charges?.firstOrNull()?.pricing
                        ?.salePrice?.amount?.formatDollars() ?: ""
                )
            }
        }
    }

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
                    // Each RECURRING credit overwrites the three promotion credit fields, so the
                    // summary shows the last recurring credit in gathering order.
                    purchaseSummaryFlow.update { summary ->
                        val monthlyCredit = credit.recurringAmount?.formatDollars() ?: ""
                        val creditText = languageService.getFormattedString(2132025927) +
                            credit.amount?.formatDollars()
                        summary.copy(
                            promotionMonthlyCredit = monthlyCredit,
                            promotionCreditText = creditText,
                            promotionCreditDescription = languageService.getFormattedString(
                                2132025919,
                                credit.recurringAmount?.formatDollars() ?: "",
                                credit.contractTerm ?: 0
                            ).toString()
                        )
                    }
                }
            }
        }
        // distinct keeps the first occurrence of each name, so a promotion repeated across device,
        // accessories and shipping is listed once.
        purchaseSummaryFlow.update { summary ->
            summary.copy(promotionNames = promotions.map { it.promoName.toString() }.distinct())
        }
    }

    private fun mapShippingOptions(options: ShippingOptions) {
        purchaseSummaryFlow.update { summary ->
            summary.copy(shippingCost = options.cost.amount, shippingMethod = options.displayName)
        }
    }

    // Every BOPIS option with stores overwrites storeList, so the last one wins. An empty store
    // list never clears an earlier one.
    fun mapShippingOptionsStoreList(options: List<ShippingOption>) {
        for (option in options) {
            if (option.carrier == "BOPIS" && option.storeList.isNotEmpty()) {
                updateState { copy(storeList = option.storeList) }
            }
        }
    }

    fun navigateToNextScreen() {
        val cartAttributes = reviewCartAnalyticsManager.cartAnalyticsData.getCartAttributes()
        val customData = mutableMapOf("icid_list" to "Button Click: Check out", "cart_checkout" to "1")
        customData.putAll(cartAttributes)
        // The checkout event is logged before any store handling or navigation. Keys from
        // getCartAttributes replace the two fixed keys if they collide.
        reviewCartAnalyticsManager.upgradeAnalyticsManager.logButtonInteraction(
            label = "Check Out",
            eventAction = "Add To Cart Finalized",
            screenName = "Active Cart",
            subSection = SubSection.CART,
            customData = customData,
            isError = false
        )
        // Store pickup keeps the chosen store for later screens. With no store selected nothing is
        // saved.
        if (uiState.value.isStorePickupSelected) {
            uiState.value.selectedStore?.let { store ->
                saveSelectedStoreUseCase.repository.saveSelectedStore(store)
            }
        } else {
            // Clearing runs in a coroutine, and the navigation below does not wait for it. Saving
            // a selected store above, by contrast, completes before navigating.
            viewModelScope.launch { clearSelectedStoreUseCase() }
        }
        if (uiState.value.isAgreementRequired) {
            navigationManager.navigate("agreement")
        } else {
            navigationManager.navigate("review_order")
        }
    }

    fun onEvent(event: CartEvent) {
        when (event) {
            CartEvent.GetCartItems -> getCartQuotes(languageService, false)

            CartEvent.OnCheckoutClick -> {
                // The address save is not awaited before the inventory check or navigation.
                uiState.value.shippingAddress?.let { address ->
                    viewModelScope.launch { saveProfileAddressUseCase(address) }
                }
                if (uiState.value.isStorePickupSelected) {
                    // One store id and one sku are checked, and with no store selected the id is
                    // an empty string.
                    val storeIds = listOf(uiState.value.selectedStore?.id ?: "")
                    val skus = listOf(uiState.value.sku)
                    updateState { copy(isLoading = true) }
                    viewModelScope.launch {
                        val isAvailable = checkInventoryAnd2FAUseCase(storeIds, skus, "loa3")
                        // Navigation only happens when stock is available. Otherwise the
                        // out-of-stock dialog is shown and the user stays on the cart.
                        updateState { copy(isLoading = false, showOutOfStockDialog = !isAvailable) }
                        if (isAvailable) {
                            navigateToNextScreen()
                        }
                    }
                } else {
                    navigateToNextScreen()
                }
            }

            CartEvent.OnShopClick -> {
                logScreenButtonInteraction("Shop Devices", "No Items Shop Devices", "Empty Cart")
                // The argument is set before navigating so the shop destination can read it.
                navigationManager.setArgument("upgrade", true)
                navigationManager.navigate("shop")
            }

            CartEvent.OnProtectionTermsClick -> navigationManager.navigateToDeepLink(
                navigationManager.config.deepLinkBase + "webview?url=https://claims.example/terms"
            )

            CartEvent.OnUpdateShippingOption -> getCartQuotes(languageService, true)

            CartEvent.OnUpdateShippingAddress -> navigationManager.navigate(
                "edit_shipping_address?EXT_CART_ID=" + uiState.value.cartId + "LINE_ID=" + uiState.value.lineId
            )

            CartEvent.OnDismissOutOfStockDialog -> {
                updateState { copy(showOutOfStockDialog = false) }
                logScreenButtonInteraction("Return to Cart", "Return to Cart Button Click")
            }

            is CartEvent.OnPurchaseSummaryViewClick ->
                logScreenButtonInteraction("View Purchase Summary", "View Purchase Summary Button Click")

            is CartEvent.OnShipToMeSelected -> updateStorePickupSelected(!event.isSelected)

            is CartEvent.OnRemoveItemClick -> {
                // The cart quote is read when the click is handled, so the removal works on the
                // cart as it was at that moment. removedAccessories is null when the quote has no
                // lines.
                val quote = commerceProductRepository.getCartQuote()
                val removedAccessories = quote.lines?.firstOrNull()?.accessories?.filter { it.id == event.itemId }
                updateState { copy(isLoading = true) }
                viewModelScope.launch {
                    removeFromCartUseCase(event.itemType, event.itemId, removedAccessories, quote, event.isAccessory)
                    updateState { copy(isLoading = false) }
                }
            }

            is CartEvent.OnRemoveServiceFromCartClick -> {
                val quote = commerceProductRepository.getCartQuote()
                updateState { copy(isLoading = true) }
                viewModelScope.launch {
                    removeProtectionPlanUseCase(event.lineId, event.serviceId, quote)
                    updateState { copy(isLoading = false) }
                }
            }

            is CartEvent.OnSelectStore -> {
                // The store is saved to state before updateStorePickupSelected runs, because that
                // method reads selectedStore for the shipping update.
                updateState { copy(selectedStore = event.store) }
                updateStorePickupSelected(true)
            }

            is CartEvent.OnPromoCodeChanged -> updateState { copy(promoCode = event.promoCode) }

            is CartEvent.OnPromoCodeFocusChanged -> updatePromoCodeError(uiState.value.promoCode)

            is CartEvent.OnApplyPromoCodeClick -> {
                val promoCode = uiState.value.promoCode
                // A code is valid only when it is non-empty and matches alphanumericCodePattern.
                // An invalid code only sets the error flag, and nothing is sent.
                val isValid = if (promoCode.isNotEmpty() && alphanumericCodePattern.matcher(promoCode).matches()) {
                    true
                } else {
                    updatePromoCodeError(uiState.value.promoCode)
                    false
                }
                if (isValid) {
                    logScreenButtonInteraction("Apply", "Promotion Code Applied Successfully")
                    viewModelScope.launch {
                        applyPromotionUseCase(uiState.value.promoCode)
                    }
                }
            }

            is CartEvent.OnAnalyticEventModalImpression ->
                reviewCartAnalyticsManager.logModalImpression(
                    event.label,
                    event.eventAction,
                    event.modalName,
                    "Active Cart"
                )

            is CartEvent.OnAnalyticEventButtonInteraction ->
                logScreenButtonInteraction(event.label, event.eventAction, event.screenName)

            is CartEvent.OnAnalyticEventModalInteraction ->
                logModalInteraction(event.label, event.eventAction, event.modalName)

            is CartEvent.OnAnalyticEventScreenImpression ->
                viewModelScope.launch(Dispatchers.Default) {
                    reviewCartAnalyticsManager.logScreenImpression(event.label, event.eventAction, event.screenName)
                }

            is CartEvent.OnAnalyticEventEstimatedTaxModalImpression ->
                reviewCartAnalyticsManager.upgradeAnalyticsManager.logModalImpression(
                    label = event.label,
                    eventAction = event.eventAction,
                    modalName = event.modelName,
                    linkText = null,
                    screenName = "Active Cart",
                    subSection = SubSection.CART,
                    customData = mapOf(
                        "device_tax" to event.deviceTax,
                        "accessories_tax" to event.accessoriesTax,
                        "shipping_tax" to event.shippingTax,
                        "est_total_tax" to event.estimatedTotalTax,
                        "device_connection_charge_tax" to event.deviceConnectionChargeTax
                    )
                )

            is CartEvent.OnAnalyticEventAlertImpression ->
                reviewCartAnalyticsManager.upgradeAnalyticsManager.logAlertImpression(
                    event.label,
                    event.eventAction,
                    "Active Cart",
                    Channel.SHOP,
                    SubSection.CART,
                    mapOf("description" to event.description)
                )

            else -> Unit
        }
    }

    // The flag is cleared as well as set, so it turns off once the code becomes valid, including
    // on a focus change.
    private fun updatePromoCodeError(promoCode: String) {
        updateState {
            copy(isPromoCodeError = promoCode.isEmpty() || !alphanumericCodePattern.matcher(promoCode).matches())
        }
    }

    // The pickup flag is set even when no matching option is found. In that case no update is sent
    // and the quote is not reloaded.
    fun updateStorePickupSelected(isStorePickup: Boolean) {
        updateState { copy(isStorePickupSelected = isStorePickup) }
        val current = uiState.value
        // Shipping matches the option whose displayName equals the selected shipping option name,
        // and pickup matches the BOPIS entries of storePickupOptions. Only the first match is
        // used.
        val matchingOptions = if (!isStorePickup) {
            current.shippingOptions.filter { it.displayName == uiState.value.selectedShippingOptionName }
        } else {
            current.storePickupOptions.filter { it.carrier == "BOPIS" }
        }
        if (matchingOptions.isNotEmpty()) {
            // Values are read before the coroutine starts, so a state change during the request
            // does not alter what is sent. Missing ids and store details are sent as empty
            // strings.
            val cartId = uiState.value.cartId
            val optionsId = matchingOptions.firstOrNull()?.optionsId ?: ""
            val shipmentDetailsId = matchingOptions.firstOrNull()?.shipmentDetailsId ?: ""
            val storeId = uiState.value.selectedStore?.id ?: ""
            val storeTelephone = uiState.value.selectedStore?.telephone ?: ""
            val languageService = languageService
            updateState { copy(isLoading = true) }
            viewModelScope.launch {
                updateShippingOptionsUseCase(
                    cartId,
                    optionsId,
                    shipmentDetailsId,
                    isStorePickup,
                    storeId,
                    storeTelephone
                )
                // Refetches the quote as a shipping update so the totals reflect the new option.
                getCartQuotes(languageService, true)
            }
        }
    }

    // Arguments are positional, so their order must match the CartState constructor exactly.
    // Inserting or reordering a CartState parameter of the same type shifts every later value
    // without a compile error.
    override fun createInitialState(): CartState {
        return CartState(
            false, null, null, null, null, null, null, null, null, null, null, null, null, null, "",
            "", "", "", "", "", null, null, null, null, emptyList(), true, null, "", "",
            listOf(""), "", false, "", "", "", "", null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, 0.0, "", "", null, null, "", "", 0.0, null, null, "",
            "", "", "", null, "", null, PurchaseSummaryState(), emptyList(), "", "", false, false, null, null, null,
            "", null, null, emptyList(), emptyList(), emptyList(), false, null, "", "", emptyList(), 0.0, null, "", "",
            false, "", false, emptyList(),
            emptyList(), "", "", false, null, "", false, "", "", false, false, true, null, null, null, true
        )
    }
}
