/*
 * Drives the product detail screen. It works out which device family and promo id to show from
 * navigation arguments or the product repository, and keeps one ProductDetailState that the UI
 * reads. UI events sent to onEvent become state changes, repository writes, navigation and
 * analytics calls. The init block picks the promo-first or browse-first flow, copies repository
 * values into state and requests product details. It then starts two long-lived collectors: one
 * reprices the device whenever a trade-in device arrives, the other tracks whether accessories are
 * selected. Add-to-cart sends failures through the global error handler into the state's error
 * field; the class also builds analytics entries and per-memory accessibility text.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.analytics.AdobeProductAnalyticsData
import com.valsaro.commerce.domain.analytics.OneMindProductAnalyticsData
import com.valsaro.commerce.domain.analytics.PromoCreditsAnalytics
import com.valsaro.commerce.domain.model.analytics.SubType
import com.valsaro.commerce.domain.model.cart.PaymentOption
import com.valsaro.commerce.domain.model.productdetail.AvailabilityStatus
import com.valsaro.commerce.domain.model.productdetail.MemoryWithPrice
import com.valsaro.commerce.domain.model.promopricing.ApplicablePromotion
import com.valsaro.commerce.domain.repository.CommerceAccessoriesRepository
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository
import com.valsaro.commerce.domain.usecase.GetProductPromoPricingUseCase
import com.valsaro.commerce.domain.usecase.accessories.ClearSelectedAccessoriesUseCase
import com.valsaro.commerce.domain.usecase.accessories.ClearSelectedPaymentMethodUseCase
import com.valsaro.commerce.domain.usecase.cart.PdpAddToCartUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorButtonInteractionUseCase
import com.valsaro.commerce.domain.usecase.errorhandling.LogErrorImpressionUseCase
import com.valsaro.commerce.domain.usecase.productdetail.GetProductDetailsInformationUseCase
import com.valsaro.commerce.domain.usecase.productdetail.PrepareMemoryWithPriceUseCase
import com.valsaro.commerce.domain.usecase.productdetail.ProductOptionChangeEvent
import com.valsaro.commerce.domain.usecase.productdetail.ProductOptionChangeResult
import com.valsaro.commerce.domain.usecase.productdetail.ProductOptionChangeUseCase
import com.valsaro.commerce.domain.usecase.tradein.GetSelectedTradeInDeviceUseCase
import com.valsaro.commerce.presentation.analytics.PDPAnalyticsManager
import com.valsaro.commerce.presentation.screens.tradein.widget.TradeInStatus
import com.valsaro.core.errorhandling.GlobalErrorHandler
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt injects every constructor dependency. analyticsHelper is only handed to BaseViewModel, and
 * savedStateHandle is read only while properties and init run, so neither is kept as a property.
 */
@HiltViewModel
class ProductDetailViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    savedStateHandle: SavedStateHandle,
    val languageService: LanguageService,
    val productDetailsUseCase: GetProductDetailsInformationUseCase,
    val productRepository: CommerceProductRepository,
    val promoPricingUseCase: GetProductPromoPricingUseCase,
    val navigationManager: NavigationManager,
    val snackBarDelegate: SnackBarDelegate,
    val memoryPriceUseCase: PrepareMemoryWithPriceUseCase,
    val addToCartUseCase: PdpAddToCartUseCase,
    val tradeInRepository: CommerceTradeInRepository,
    val clearAccessoriesUseCase: ClearSelectedAccessoriesUseCase,
    val optionChangeUseCase: ProductOptionChangeUseCase,
    val clearPaymentMethodUseCase: ClearSelectedPaymentMethodUseCase,
    val selectedTradeInDeviceUseCase: GetSelectedTradeInDeviceUseCase,
    val pdpAnalyticsManager: PDPAnalyticsManager,
    val accessoriesRepository: CommerceAccessoriesRepository,
    val errorHandler: GlobalErrorHandler,
    val logErrorImpressionUseCase: LogErrorImpressionUseCase,
    val logErrorButtonUseCase: LogErrorButtonInteractionUseCase,
): BaseViewModel<ProductDetailEvent, ProductDetailState>(analyticsHelper) {

    var isInitialized: Boolean = false

    /**
     * Reads the "tradeInRefreshFlag" key from the saved state, defaulting to false. As a StateFlow
     * it also reflects later writes to that same key.
     */
    val tradeInRefreshFlag: StateFlow<Boolean> = savedStateHandle.getStateFlow("tradeInRefreshFlag", false)
    /**
     * Starts at IDLE and changes only through OnTradeInStatusChange. loadPromoData passes its
     * current value into every reprice. It is declared above init, so it already exists when init
     * calls onEvent.
     */
    val tradeInStatus = MutableStateFlow(TradeInStatus.IDLE)

    init {
        // An empty "devicefamily" (the trade-in screens return to "pdp" without one) is the family
        // the repository holds, the one shown last.
        val productFamily = savedStateHandle.get<String>("devicefamily")?.takeIf { it.isNotEmpty() }
            ?: productRepository.getFamilyName().toString()
        // The promo id comes from the first source that has one: the "promoId" navigation
        // argument, then the product category the repository holds, then the empty string.
        val brandName = savedStateHandle.get<String>("promoId")
            ?: productRepository.getProductCategory()
            ?: ""

        // Runs concurrently, and the rest of init does not wait for it. The repository's family
        // name is overwritten whenever the lookup succeeds, which may be after the reads below.
        viewModelScope.launch { fetchProductFamily(productFamily) }

        // These three repository values are copied into state and default to "" when absent. Note
        // that the phone-number getter feeds the modelName local.
        val familyType = productRepository.getState() ?: ""
        val productName = productRepository.getProductModel() ?: ""
        val modelName = productRepository.getPhoneNumber() ?: ""
        // When the resolved id passes this check, it is also written to the repository's product
        // category and the promo-first flow is chosen. Otherwise the browse-first flow is chosen.
        if (!brandName.isNullOrEmpty()) {
            productRepository.setProductCategory(brandName)
            onEvent(ProductDetailEvent.OnPromoFirstFlow)
        } else {
            onEvent(ProductDetailEvent.OnBrowseFirstFlow)
        }
        // This runs after the flow event. copy() touches only the listed fields, so the flow
        // flags set just above are kept.
        setState {
            copy(
                urlEncodedFamilyName = productFamily,
                stateInfo = familyType,
                model = productName,
                phoneNumber = modelName,
                currentPromoId = brandName,
            )
        }
        // Runs after the state has been filled in. The handler sets isLoading before it launches
        // the detail fetch.
        onEvent(ProductDetailEvent.GetProductDetail)

        // Both collectors run until viewModelScope is cancelled. Each must sit in its own launch,
        // because a collect call suspends for as long as its flow is active.
        viewModelScope.launch { loadPromoData() }
        viewModelScope.launch { loadAccessoryData() }
    }

    /**
     * Arguments are positional, so this list must match the order of ProductDetailState's
     * constructor parameters. If two neighbouring parameters of the same type were swapped, it
     * would still compile but fill the wrong fields.
     */
    override fun createInitialState(): ProductDetailState {
        return ProductDetailState(
            true, "", "", "", "", "", "", "", "", "", "", "", "", "", null, null, null,
            ProductDeviceInfo(), "", "",
            "", false, false, false, "", ProtectionPlanUi(), false, false, true, false, false, false,
            TradeInStatus.DEFAULT, emptyList(), false, false, false, false, false, false, false, null, null,
            null, false, null, false
        )
    }

    /**
     * The global handler is always given initialCall = true and the commerce error content. It
     * receives the two logging use cases as impression and button-interaction callbacks. The
     * resulting global error is stored in state.error until resetErrorState clears it.
     */
    fun handleError(error: DataResult.Error) {
        viewModelScope.launch {
            errorHandler.onError(
                error = error,
                content = ErrorContent.COMMERCE,
                initialCall = true,
                impressionAnalytics = logErrorImpressionUseCase::logImpression,
                interactionAnalytics = logErrorButtonUseCase::logButtonInteraction,
            ) { globalError -> setState { copy(error = globalError) } }
        }
    }

    /**
     * Builds the Adobe and OneMind product analytics entries, either for the viewed device
     * or for the device, accessories and services of the cart line.
     */
    fun getProductAnalyticsData(
        state: ProductDetailState,
        paymentType: String? = null,
        skuCode: String? = null,
        isProductView: Boolean,
    ): Pair<List<AdobeProductAnalyticsData>, List<OneMindProductAnalyticsData>> {
        // Finds the memory row whose SKU equals the repository's device SKU. When the repository
        // has no SKU, the code compares against "", so only a row with an empty SKU code can
        // match.
        val selectedMemory = state.productDeviceInfo.memoryWithPricesList.firstOrNull {
            it.productSKUCode == (productRepository.getDeviceSku() ?: "")
        }
        val deviceInfo = state.productDeviceInfo
        // The product-view branch reports only the device, and only from the given state. The cart
        // branch reads the cart and the trade-in flag from uiState.value instead of the state
        // parameter.
        if (isProductView) {
            // An explicit skuCode wins over the repository-selected memory row. When both are
            // null, no SKU matches and every price falls back to its default.
            val selectedSkuCode = skuCode ?: selectedMemory?.productSKUCode
            val adobeData = ArrayList<AdobeProductAnalyticsData>()
            val oneMindData = ArrayList<OneMindProductAnalyticsData>()
            val paymentName = deviceInfo.paymentOption.name

            // Searches the SKUs of every colour, not just the selected one, and takes the first
            // whose code matches.
            val adobeSku = deviceInfo.productSkuWithColor.values.flatten().firstOrNull { it.skuCode == selectedSkuCode }
            val adobeProductPrice = adobeSku?.productPrice
            val adobeCrpPrices = adobeProductPrice?.crpPrices
            val adobeFrpPrice = adobeProductPrice?.frpPrice
            val availabilityStatus = adobeSku?.productAvailability?.availabilityStatus
            // With the FULL payment option, the monthly price and the contract term are cleared.
            // In this branch they are then reported as 0f and 0 rather than null. For example,
            // FULL with a 24-month plan still gives eipMonth = 0.
            var adobeMonthlySale = adobeCrpPrices?.firstOrNull()?.monthlyPayment?.salePrice
            if (paymentName == "FULL") {
                adobeMonthlySale = null
            }
            // The amount due today depends on the payment option's name and on both the CRP and
            // FRP prices. It defaults to 0f when no price is found.
            val adobeDevicePrice = PDPAnalyticsManager.getPaymentAmount(paymentName, adobeCrpPrices, adobeFrpPrice)
            var adobeContractTerm = adobeCrpPrices?.firstOrNull()?.contractTerm
            if (paymentName == "FULL") {
                adobeContractTerm = null
            }
            val adobeFrpSale = adobeFrpPrice?.salePrice
            // salePrice is sent only when it differs from the FRP list price. For example, list
            // 999.99 with sale 899.99 reports 899.99, while sale equal to list reports null.
            // retailPrice falls back to 0.0.
            adobeData.add(
                AdobeProductAnalyticsData(
                    productId = selectedSkuCode,
                    productName = deviceInfo.familyName,
                    subType = "CELLPHONES",
                    productType = "Hardgood",
                    availabilityStatus = availabilityStatus,
                    dueMonthly = adobeMonthlySale?.toFloat() ?: 0f,
                    dueToday = adobeDevicePrice ?: 0f,
                    eipMonth = adobeContractTerm ?: 0,
                    finType = PDPAnalyticsManager.getPaymentType(paymentName),
                    retailPrice = adobeFrpPrice?.listPrice ?: 0.0,
                    salePrice = if (adobeFrpSale != adobeFrpPrice?.listPrice) adobeFrpSale else null,
                )
            )

            // Repeats the same SKU lookup and FULL rules for the second list. Here the name is
            // "manufacturer familyName", and amounts are Doubles, with dueToday converted from the
            // Float amount.
            val oneMindSku = deviceInfo.productSkuWithColor.values.flatten().firstOrNull { it.skuCode == selectedSkuCode }
            val oneMindProductPrice = oneMindSku?.productPrice
            val oneMindCrpPrices = oneMindProductPrice?.crpPrices
            val oneMindFrpPrice = oneMindProductPrice?.frpPrice
            val oneMindPaymentName = deviceInfo.paymentOption.name
            var oneMindMonthlySale = oneMindCrpPrices?.firstOrNull()?.monthlyPayment?.salePrice
            if (oneMindPaymentName == "FULL") {
                oneMindMonthlySale = null
            }
            val oneMindDevicePrice =
                PDPAnalyticsManager.getPaymentAmount(oneMindPaymentName, oneMindCrpPrices, oneMindFrpPrice)
            var oneMindContractTerm = oneMindCrpPrices?.firstOrNull()?.contractTerm
            if (oneMindPaymentName == "FULL") {
                oneMindContractTerm = null
            }
            val oneMindFrpSale = oneMindFrpPrice?.salePrice
            oneMindData.add(
                OneMindProductAnalyticsData(
                    id = selectedSkuCode,
                    name = "${deviceInfo.manufacturerName} ${deviceInfo.familyName}",
                    subType = "CELLPHONES",
                    dueMonthly = oneMindMonthlySale ?: 0.0,
                    dueToday = oneMindDevicePrice?.toDouble() ?: 0.0,
                    eipMonth = oneMindContractTerm ?: 0,
                    finType = PDPAnalyticsManager.getPaymentType(oneMindPaymentName),
                    retailPrice = oneMindFrpPrice?.listPrice ?: 0.0,
                    salePrice = if (oneMindFrpSale != oneMindFrpPrice?.listPrice) oneMindFrpSale else null,
                )
            )
            // In a product view each list holds exactly one entry.
            return Pair(adobeData, oneMindData)
        }

        // The cart branch always uses the repository-selected memory row's SKU and ignores the
        // skuCode argument.
        val productSkuCode = selectedMemory?.productSKUCode
        val cart = uiState.value.cart
        val isTradeInApplied = uiState.value.hasTradeInPerformed
        val adobeData = ArrayList<AdobeProductAnalyticsData>()
        val oneMindData = ArrayList<OneMindProductAnalyticsData>()
        // If the cart has a lines list, it must hold at least one line, because first() throws on
        // an empty list. A null cart or null lines gives a null line and null fields throughout.
        val line = cart?.lines?.first()
        // The first list gets every line promotion in analytics form. The second list later
        // reports only the first one.
        val promoAnalytics = PDPAnalyticsManager.toPromoAnalytics(line?.device?.price?.promotions)
        val linePromotions = line?.device?.price?.promotions
        // The trade-in type is reported only when a trade-in is applied. With no line promotions
        // it is "Trade-in FMV". Otherwise only the first promotion's subtypes are checked, with
        // FMV-RDC tested before FMV-REBATE. If neither subtype is present, it is "Trade-in FMV".
        val tradeInType = if (isTradeInApplied) {
            when {
                linePromotions.isNullOrEmpty() -> "Trade-in FMV"
                linePromotions.first().promoSubtypes?.contains("FMV-RDC") == true -> "Trade-in FMV RDC"
                linePromotions.first().promoSubtypes?.contains("FMV-REBATE") == true -> "Trade-in FMV MIR"
                else -> "Trade-in FMV"
            }
        } else {
            "No Trade-in"
        }
        val device = line?.device
        val tradeIn = line?.tradeIn
        // The device's FULL check uses the device payment option. Accessories below use the
        // paymentType argument instead.
        val paymentName = deviceInfo.paymentOption.name
        val catalogSalePrice = device?.price?.catalogPrice?.salePrice?.amount
        val catalogListPrice = device?.price?.catalogPrice?.listPrice?.amount
        // Unlike the product view, a FULL payment here leaves dueMonthly and eipMonth null instead
        // of 0. salePrice is reported only when the catalog sale amount differs from the catalog
        // list amount.
        adobeData.add(
            AdobeProductAnalyticsData(
                productId = productSkuCode,
                productName = device?.familyName,
                subType = "CELLPHONES",
                productType = "Hardgood",
                availabilityStatus = device?.availability?.availability,
                dueMonthly = if (paymentName != "FULL") {
                    device?.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.toFloat()
                } else {
                    null
                },
                dueToday = device?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.toFloat(),
                eipMonth = if (paymentName != "FULL") {
                    device?.price?.priceSummary?.monthlyPrice?.contractTerm
                } else {
                    null
                },
                finType = PDPAnalyticsManager.getPaymentType(deviceInfo.paymentOption.name),
                retailPrice = catalogListPrice,
                salePrice = if (catalogSalePrice != catalogListPrice) catalogSalePrice else null,
                tradeInPrice = tradeIn?.tradeInPrice?.salePrice?.amount,
                tradeInType = tradeInType,
                promo = promoAnalytics,
                deviceOrderType = "Standard Upgrade",
            )
        )

        // Only the first promotion's first three credits are reported. For example, two credits
        // fill slots one and two and leave three null, and any credit beyond the third is dropped.
        val promo = promoAnalytics?.firstOrNull()
        val creditCount = promo?.credits?.size ?: 0
        val firstCredit: PromoCreditsAnalytics?
        val secondCredit: PromoCreditsAnalytics?
        val thirdCredit: PromoCreditsAnalytics?
        if (creditCount > 0) {
            firstCredit = promo?.credits?.first()
            secondCredit = if (creditCount > 1) promo?.credits?.get(1) else null
            thirdCredit = if (creditCount > 2) promo?.credits?.get(2) else null
        } else {
            firstCredit = null
            secondCredit = null
            thirdCredit = null
        }
        // This entry does not clear the monthly values for FULL, and it reports the catalog sale
        // price even when it equals the list price. Both differ from the first list's entry above.
        oneMindData.add(
            OneMindProductAnalyticsData(
                id = productSkuCode,
                name = "${device?.manufacturer} ${device?.familyName}",
                subType = "CELLPHONES",
                dueMonthly = device?.price?.priceSummary?.monthlyPrice?.salePrice?.amount,
                dueToday = device?.price?.priceSummary?.payNowPrice?.salePrice?.amount,
                eipMonth = device?.price?.priceSummary?.monthlyPrice?.contractTerm,
                finType = PDPAnalyticsManager.getPaymentType(deviceInfo.paymentOption.name),
                retailPrice = device?.price?.catalogPrice?.listPrice?.amount,
                salePrice = device?.price?.catalogPrice?.salePrice?.amount,
                tradeInType = tradeInType,
                tradeInPrice = tradeIn?.tradeInPrice?.salePrice?.amount,
                promoCode = promo?.code,
                promoName = promo?.name,
                promoValue = promo?.value?.toFloatOrNull(),
                promoSubType = promo?.subType,
                promoCreditTypeOne = firstCredit?.type,
                promoCreditTermsOne = firstCredit?.terms?.toString(),
                promoCreditAmountOne = firstCredit?.amount,
                promoCreditTypeTwo = secondCredit?.type,
                promoCreditTermsTwo = secondCredit?.terms?.toString(),
                promoCreditAmountTwo = secondCredit?.amount,
                promoCreditTypeThree = thirdCredit?.type,
                promoCreditTermsThree = thirdCredit?.terms?.toString(),
                promoCreditAmountThree = thirdCredit?.amount,
            )
        )

        // Each cart accessory adds one entry to each list, in the order the cart holds them, after
        // the device.
        if (cart != null) {
            val accessories = cart.accessories
            if (accessories != null) {
                for (accessory in accessories) {
                    // A null paymentType counts as "", so it is treated as not FULL and a monthly
                    // price is reported, defaulting to 0f. Only an explicit "FULL" clears the
                    // monthly price and the contract term.
                    val accessoryMonthlyPrice: Float? = if ((paymentType ?: "") != "FULL") {
                        accessory.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.toFloat() ?: 0f
                    } else {
                        null
                    }
                    val accessoryDueToday: Float =
                        accessory.price?.priceSummary?.payNowPrice?.salePrice?.amount?.toFloat() ?: 0f
                    val accessoryContractTerm: Int? = if ((paymentType ?: "") != "FULL") {
                        accessory.price?.priceSummary?.monthlyPrice?.contractTerm ?: 0
                    } else {
                        null
                    }
                    val accessoryPriceType = PDPAnalyticsManager.getPaymentType(paymentType ?: "")
                    val accessoryListPrice: Double = accessory.price?.catalogPrice?.listPrice?.amount ?: 0.0
                    // The accessory sale price is blanked when it equals the pay-now list price.
                    // For example, 49.99 against 49.99 gives null, while 39.99 against 49.99 keeps
                    // 39.99. Note the comparison uses the pay-now list price, while retailPrice
                    // uses the catalog list price.
                    var accessorySalePrice = accessory.price?.priceSummary?.payNowPrice?.salePrice?.amount
                    val accessoryPayNowListPrice = accessory.price?.priceSummary?.payNowPrice?.listPrice?.amount
                    if (accessorySalePrice == accessoryPayNowListPrice) {
                        accessorySalePrice = null
                    }
                    val accessoryPromotions = PDPAnalyticsManager.toPromoAnalytics(accessory.price?.promotions)
                    adobeData.add(
                        AdobeProductAnalyticsData(
                            productId = accessory.upc,
                            productName = accessory.familyName,
                            subType = "ACCESSORIES",
                            productType = "Hardgood",
                            availabilityStatus = accessory.availability,
                            dueMonthly = accessoryMonthlyPrice,
                            dueToday = accessoryDueToday,
                            eipMonth = accessoryContractTerm,
                            finType = accessoryPriceType,
                            retailPrice = accessoryListPrice,
                            salePrice = accessorySalePrice,
                            promo = accessoryPromotions,
                            deviceOrderType = "Standard Upgrade",
                        )
                    )

                    // The same promotions are converted again here. Only the first promotion and
                    // its first three credits go into the second list, following the same slot
                    // rule as the device.
                    val accessoryPromoAnalytics = PDPAnalyticsManager.toPromoAnalytics(accessory.price?.promotions)
                    val accessoryPromo = accessoryPromoAnalytics?.firstOrNull()
                    val accessoryCreditCount = accessoryPromo?.credits?.size ?: 0
                    val accessoryFirstCredit: PromoCreditsAnalytics?
                    val accessorySecondCredit: PromoCreditsAnalytics?
                    val accessoryThirdCredit: PromoCreditsAnalytics?
                    if (accessoryCreditCount > 0) {
                        accessoryFirstCredit = accessoryPromo?.credits?.first()
                        accessorySecondCredit =
                            if (accessoryCreditCount > 1) accessoryPromo?.credits?.get(1) else null
                        accessoryThirdCredit =
                            if (accessoryCreditCount > 2) accessoryPromo?.credits?.get(2) else null
                    } else {
                        accessoryFirstCredit = null
                        accessorySecondCredit = null
                        accessoryThirdCredit = null
                    }
                    // In the second list, finType is the raw paymentType argument rather than the
                    // mapped payment type. salePrice is always the pay-now sale amount.
                    oneMindData.add(
                        OneMindProductAnalyticsData(
                            id = accessory.upc,
                            name = accessory.familyName,
                            subType = SubType.ACCESSORIES.value,
                            dueMonthly = accessory.price?.priceSummary?.monthlyPrice?.salePrice?.amount,
                            dueToday = accessory.price?.priceSummary?.payNowPrice?.salePrice?.amount,
                            eipMonth = accessory.price?.priceSummary?.monthlyPrice?.contractTerm,
                            finType = paymentType,
                            retailPrice = accessory.price?.catalogPrice?.listPrice?.amount,
                            salePrice = accessory.price?.priceSummary?.payNowPrice?.salePrice?.amount,
                            promoCode = accessoryPromo?.code,
                            promoName = accessoryPromo?.name,
                            promoValue = accessoryPromo?.value?.toFloatOrNull(),
                            promoSubType = accessoryPromo?.subType,
                            promoCreditTypeOne = accessoryFirstCredit?.type,
                            promoCreditTermsOne = accessoryFirstCredit?.terms?.toString(),
                            promoCreditAmountOne = accessoryFirstCredit?.amount,
                            promoCreditTypeTwo = accessorySecondCredit?.type,
                            promoCreditTermsTwo = accessorySecondCredit?.terms?.toString(),
                            promoCreditAmountTwo = accessorySecondCredit?.amount,
                            promoCreditTypeThree = accessoryThirdCredit?.type,
                            promoCreditTermsThree = accessoryThirdCredit?.terms?.toString(),
                            promoCreditAmountThree = accessoryThirdCredit?.amount,
                        )
                    )
                }
            }
        }

        // Services are read from the line, not the cart, so they are only reported when a line
        // exists. They follow the device and accessories in both lists.
        if (line != null) {
            val services = line.services
            if (services != null) {
                for (service in services) {
                    // Services being removed from the line are not reported
                    if (!service.actionCode.equals("REMOVE", ignoreCase = true)) {
                        // Every reported service is a monthly recurring "MRC" Softgood entry
                        // marked AVAILABLE. Only its monthly sale price is sent.
                        adobeData.add(
                            AdobeProductAnalyticsData(
                                productId = service.upc,
                                productName = service.familyName,
                                subType = "SERVICES",
                                productType = "Softgood",
                                availabilityStatus = "AVAILABLE",
                                dueMonthly = service.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.toFloat(),
                                finType = "MRC",
                                deviceOrderType = "Standard Upgrade",
                            )
                        )
                        oneMindData.add(
                            OneMindProductAnalyticsData(
                                id = service.upc,
                                name = service.familyName,
                                subType = "SERVICES",
                                dueMonthly = service.price?.priceSummary?.monthlyPrice?.salePrice?.amount,
                                finType = "MRC",
                            )
                        )
                    }
                }
            }
        }
        // Order in each list: the device entry first, then the accessories in cart order, then the
        // services that are not being removed.
        return Pair(adobeData, oneMindData)
    }

    /**
     * Only clears isRefresh; nothing is fetched here.
     */
    fun refresh() {
        setState { copy(isRefresh = false) }
    }

    /**
     * Clears the error that handleError stored, so the UI stops showing it.
     */
    fun resetErrorState() {
        setState { copy(error = null) }
    }

    /**
     * Stores the family name that the trade-in and promo lookups read from the repository.
     */
    private suspend fun fetchProductFamily(urlEncodedFamilyName: String) {
        // On success the repository gets the family name returned by the lookup, or the requested
        // name when the response lacks one. On failure the repository keeps its current name.
        productRepository.getProductFamily("CELLPHONES", urlEncodedFamilyName).onSuccess {
            productRepository.setFamilyName(it.productFamilyInfo?.urlEncodedFamilyName ?: urlEncodedFamilyName)
        }
    }

    /**
     * Reprices the device each time the trade-in device changes.
     */
    private suspend fun loadPromoData() {
        // The collector never returns by itself. Statuses that are not Success are skipped without
        // touching state.
        tradeInRepository.observeTradeInDevice().collect { status ->
            if (status !is DataResult.Success) return@collect
            // Looks up the trade-in device by the repository's family name, or "" if none is set.
            // A failed lookup stores a null tradeInDevice, replacing any earlier device.
            val device = tradeInRepository.getTradeInDeviceById(productRepository.getFamilyName().orEmpty())
            val tradeInDevice = (device as? DataResult.Success)?.data
            setState { copy(tradeInDevice = tradeInDevice, hasTradeInPerformed = status.data.isTradeInAccepted) }
            // A trade-in chosen before this screen opened is repriced once the family has loaded.
            val current = uiState.first { it.productInfo != null }
            // The pricing call receives the eligibility, promotions and selected SKU from the
            // state snapshot taken after product info arrived. The device SKU and trade-in status
            // are read at call time.
            fetchProductPromoPricing(
                current.customerShopEligibility,
                tradeInDevice,
                current.productInfo?.productFamilyInfo?.familyCode,
                productRepository.getDeviceSku(),
                current.availablePromotions,
                current.productDeviceInfo.selectedProductSKU,
                tradeInStatus.value
            )
        }
    }

    private suspend fun loadAccessoryData() {
        // A successful emission marks accessories as selected only when the list is non-empty, so
        // null and empty both give false. Errors leave the flag unchanged.
        accessoriesRepository.observeAccessories().collect { result ->
            result.onSuccess { selected -> setState { copy(isAccessorySelectionDone = !selected.isNullOrEmpty()) } }
        }
    }

    private suspend fun addProductToCart(
        paymentOption: PaymentOption,
        sku: String,
        phoneNumber: String,
        lineName: String,
        offerId: String
    ) {
        // isNetworkCallHappening stays true until the use case emits a success or an error. Each
        // emission resets it.
        setState { copy(isNetworkCallHappening = true) }
        // Besides the arguments, the removed protection-plan id is read from the current state and
        // sent with the request.
        addToCartUseCase(paymentOption, sku, phoneNumber, lineName, offerId, uiState.value.protectionPlanUi.removedPlanId)
            .collect { result ->
                result.onSuccess { cart ->
                    setState { copy(isNetworkCallHappening = false, cart = cart, isPDPCartClicked = true) }
                    // The cart is stored before navigating, so the cart screen's analytics can
                    // read it from this view model's state.
                    navigationManager.navigate("cart")
                }
                result.onError {
                    setState { copy(isNetworkCallHappening = false) }
                    // Error results are assumed to be DataResult.Error and go to the global error
                    // handler.
                    handleError(it as DataResult.Error)
                }
            }
    }

    /**
     * Launches the clearing call without waiting for it, so callers such as OnBackPress carry on
     * immediately.
     */
    fun clearSelectedAccessories() {
        viewModelScope.launch {
            clearAccessoriesUseCase()
        }
    }

    /**
     * Adds the storage, price, shipment and availability description to every memory option.
     */
    fun buildMemoryOptions(
        memoryList: List<MemoryWithPrice>,
        paymentOption: PaymentOption,
        promoText: AnnotatedString?,
    ): ArrayList<MemoryWithPrice> {
        // Returns new copies; the input list and its items are not changed.
        val result = ArrayList<MemoryWithPrice>(memoryList.size)
        for (memory in memoryList) {
            // The EIP text appears only when EIP is the chosen option, the memory row supports EIP
            // and an EIP price exists. For example, a FULL choice leaves out the monthly part even
            // for rows that support EIP.
            val showEip = paymentOption == PaymentOption.EIP && memory.hasEip
            val builder = AnnotatedString.Builder()
            builder.append(memory.storage)
            val eipPrice = memory.productEIPPrice
            // Within the EIP text, a promo discount formats both the actual and the promo price.
            // Without one, only the actual price is passed on. The contract term and down payment
            // follow.
            if (eipPrice != null && showEip) {
                builder.append(
                    languageService.getFormattedString(
                        2132025656,
                        if (eipPrice.hasPromoDiscount) {
                            languageService.getFormattedString(
                                2132025638,
                                eipPrice.eipActualPrice,
                                eipPrice.eipPromoPrice
                            ).toString()
                        } else {
                            eipPrice.eipActualPrice
                        }
                    ).toString()
                )
                builder.append(languageService.getFormattedString(2132025639, eipPrice.contractTerm).toString())
                builder.append(languageService.getFormattedString(2132025637, eipPrice.downPayment).toString())
            }
            val frpPrice = memory.productFRPPrice
            // The FRP part is added whenever an FRP price exists, whatever payment option is
            // chosen. A discount adds the sale price next to the actual price.
            if (frpPrice != null) {
                builder.append(
                    if (frpPrice.hasAnyDiscount) {
                        languageService.getFormattedString(2132025644, frpPrice.actualPrice, frpPrice.salePrice).toString()
                    } else {
                        languageService.getFormattedString(2132025643, frpPrice.actualPrice).toString()
                    }
                )
            }
            // The estimated shipment is added only for rows marked storageAvailable.
            if (memory.storageAvailable) {
                builder.append(languageService.getFormattedString(2132025641, memory.productSKU.estimatedShipment))
            }
            // The four listed statuses each add their own text. Any other status adds nothing.
            when (memory.productSKU.availabilityStatus) {
                AvailabilityStatus.PRE_ORDER -> builder.append(languageService.getFormattedString(2132025654))
                AvailabilityStatus.BACK_ORDER -> builder.append(languageService.getFormattedString(2132025647))
                AvailabilityStatus.OUT_OF_STOCK -> builder.append(languageService.getFormattedString(2132025649))
                AvailabilityStatus.COMING_SOON -> builder.append(languageService.getFormattedString(2132025648))
                else -> builder.append("")
            }
            // The same promoText is appended to every row.
            if (promoText != null) {
                builder.append(promoText)
            }
            // This closing entry is always appended last, after the promo text.
            builder.append(languageService.getFormattedString(2132025655))
            // Only the plain text of the built string is kept, so styling in promoText is lost.
            result.add(memory.copy(accessibilityContentDes = builder.toAnnotatedString().text))
        }
        return result
    }

    fun logModalInteraction(label: String, title: String) {
        // The device model is "manufacturer familyName" from the current state. The first tracked
        // argument is always "Okay".
        val deviceModel = "${uiState.value.productDeviceInfo.manufacturerName} ${uiState.value.productDeviceInfo.familyName}"
        pdpAnalyticsManager.trackCustomizeAction(
            "Okay",
            label,
            title,
            deviceModel
        )
    }

    fun logModalImpressionEvent(
        label: String,
        title: String,
        impressionName: String,
    ) {
        // Uses the same "manufacturer familyName" device model, with the caller's impression name
        // passed last.
        val deviceModel = "${uiState.value.productDeviceInfo.manufacturerName} ${uiState.value.productDeviceInfo.familyName}"
        pdpAnalyticsManager.trackCustomizeModal(
            label,
            title,
            deviceModel,
            impressionName
        )
    }

    fun logScreenInteraction(label: String, title: String) {
        // Logged on Dispatchers.Default so callers on the main thread are not held up.
        viewModelScope.launch(Dispatchers.Default) {
            pdpAnalyticsManager.logScreenInteraction(label, title)
        }
    }

    /**
     * Events not handled below fall through to else and are ignored.
     */
    override fun onEvent(event: ProductDetailEvent) {
        when (event) {
            is ProductDetailEvent.GetProductDetail -> {
                setState { copy(isLoading = true) }
                // The loading flag is set synchronously before the fetch coroutine starts.
                viewModelScope.launch { fetchAllProductDetails() }
            }
            is ProductDetailEvent.OnColorOptionChanged -> {
                // Both option-change events hide the protection UI refresh.
                // OnPlanProtectionRefresh sets it back to true.
                setState { copy(refreshProtectionUI = false) }

                val currentState = uiState.value.productDeviceInfo
                // Picking the colour that is already selected does nothing beyond the reset above.
                if (currentState.selectedVariantKeys.colorName != event.colorOptionViewData.name) {
                    val previousStorage = currentState.selectedVariantKeys.memoryStorage
                    // The full colour-to-SKU map goes into the use case with the chosen colour and
                    // the current storage. The storage is passed so the same storage can be looked
                    // for in the new colour.
                    val planId = currentState.productSkuWithColor

                    val result = optionChangeUseCase.onOptionChange(
                        ProductOptionChangeEvent.OnColorOptionEvent(
                            event.colorOptionViewData,
                            planId,
                            previousStorage
                        )
                    )
                    // A null result from the use case leaves the state unchanged.
                    updateStateByOption(result, isStorageChange = false)
                }
            }
            is ProductDetailEvent.OnMemoryOptionChange -> {
                setState { copy(refreshProtectionUI = false) }
                val planId = uiState.value.productDeviceInfo.productSkuWithColor
                // Unlike a colour change, a memory change is always processed, even when the same
                // storage is picked again.
                val result = optionChangeUseCase.onOptionChange(
                    ProductOptionChangeEvent.OnMemoryOptionEvent(
                        event.memoryWithPrice,
                        planId
                    )
                )
                updateStateByOption(result, isStorageChange = true)
            }

            is ProductDetailEvent.OnPaymentOptionChange -> {
                // The payment option name is also written to the repository as the selected
                // option.
                setState {
                    copy(productDeviceInfo = productDeviceInfo.copy(paymentOption = event.paymentOption))
                }
                productRepository.setSelectedOption(event.paymentOption.name)
            }
            is ProductDetailEvent.OnAddToCartClicked -> {
                // Without a device SKU in the repository, add-to-cart does nothing.
                val currentSku = productRepository.getDeviceSku().orEmpty()
                if (currentSku.isNotEmpty()) {
                    val current = uiState.value.productDeviceInfo
                    val selected = current.paymentOption
                    val hasEip = current.memoryWithPricesList
                        .firstOrNull { it.productSKUCode == currentSku }
                        ?.hasEip

                    // EIP falls back to FULL when the selected SKU's row lacks EIP or is not in
                    // the list, because a null hasEip also fails the true check. For example, EIP
                    // chosen on a FULL-only SKU sends FULL.
                    val paymentOption = if (selected == PaymentOption.EIP && hasEip != true) {
                        PaymentOption.FULL
                    } else {
                        selected
                    }
                    // A preselected line uses the phone number stored in state. Otherwise the
                    // customer line's number is used, or "" when there is none.
                    val phoneNumber = if (uiState.value.isLinePreselected)
                        uiState.value.phoneNumber
                    else
                        uiState.value.customerLineData?.phoneNumber.orEmpty()
                    // The cart id, or "" when no cart exists, is passed as addProductToCart's
                    // lineName argument.
                    val activeCartId = uiState.value.cart?.cartId.orEmpty()
                    val protectionPlan = uiState.value.protectionPlanUi
                    // The selected plan is sent only if it differs from the removed one. An
                    // unchanged plan sends "".
                    val tradeInId = when {
                        protectionPlan.removedPlanId != protectionPlan.selectedPlanId -> protectionPlan.selectedPlanId
                        else -> ""
                    }

                    viewModelScope.launch {
                        addProductToCart(paymentOption, currentSku, phoneNumber, activeCartId, tradeInId)
                    }
                }
            }
            is ProductDetailEvent.OnSpecificationLinkClick -> {
                // Builds the web_view route with the event's url as the web_view_url argument.
                navigationManager.navigate("web_view?web_view_url=${event.url}")
            }

            is ProductDetailEvent.OnTradeInStatusChange -> {
                // update sets the value atomically. The new status takes effect only in the next
                // reprice, not in the current one.
                tradeInStatus.update { event.tradeInStatus }
            }

            is ProductDetailEvent.OnPlanSelected -> {
                // All four plan fields are replaced together from the event. Other protection-plan
                // fields, such as removedPlanId, are kept.
                setState {
                    copy(
                        protectionPlanUi = protectionPlanUi.copy(
                            selectedPlanId = event.selectedPlanId,
                            selectedPland = event.selectedPosition,
                            planName = event.planName,
                            price = event.price
                        )
                    )
                }
            }
            is ProductDetailEvent.OnCartConflict -> {
                setState { copy(protectionPlanUi = protectionPlanUi.copy(cartConflictId = event.cartConflictId)) }
            }
            is ProductDetailEvent.OnPlanDeclined -> {
                setState { copy(protectionPlanUi = protectionPlanUi.copy(declineSelected = event.declined)) }
            }
            is ProductDetailEvent.OnPromoFirstFlow -> {
                // The two flow flags are always set as a pair, so at most one of them is true.
                setState { copy(isPromoFirst = true, isBrowseFirst = false) }
            }
            is ProductDetailEvent.OnBrowseFirstFlow -> {
                setState { copy(isBrowseFirst = true, isPromoFirst = false) }
            }

            is ProductDetailEvent.OnBackPress -> {
                // The snackbar is dismissed and the back interaction logged before navigating
                // away. Accessory clearing only launches here, so it may finish after navigation.
                snackBarDelegate.dismissCurrentSnackBar()
                logScreenInteraction("Back", "Customize Your Device Back")
                // Marks the product available again; OnUpgradeLine sets it to false.
                productRepository.setProductAvailable(true)
                clearSelectedAccessories()
                navigationManager.navigateBack()
                // For a preselected line, the repository's product id is cleared after navigating
                // back.
                if (uiState.value.isLinePreselected) {
                    productRepository.setProductId("")
                }
            }

            is ProductDetailEvent.OnAccessorySelection -> {
                // Lets the UI override the flag that the accessory collector maintains.
                setState { copy(isAccessorySelectionDone = event.isSelected) }
            }
            ProductDetailEvent.OnUpgradeLine -> {
                productRepository.setProductAvailable(false)
                logScreenInteraction("Upgrade", "Customize Your Device Upgrade")
            }
            is ProductDetailEvent.OnUpdatePromotionDialog -> {
                // Each dialog event logs its confirmation and then stores the event's dialog flag,
                // whether that shows or hides the dialog.
                logModalInteraction(
                    "User Promotion Has Been Updated Confirmed",
                    "Your Promotion Has Been Updated"
                )
                setState { copy(isShowUpdatePromotionDialog = event.isShowDialog) }
            }
            is ProductDetailEvent.OnPromotionRemovedDialog -> {
                logModalInteraction(
                    "User Promotion Removed Confirmed",
                    "Your Promotion Has Been Removed"
                )
                setState { copy(isShowPromotionRemovedDialog = event.isShowDialog) }
            }
            is ProductDetailEvent.OnClickedPromotionDetail -> {
                logScreenInteraction("View Promotion Details", "View Promotion Details Clicked")
                val promoInfo = uiState.value.productDeviceInfo.promoPromotion
                // The impression name becomes "Promo Details - " with nothing after it when no
                // promotion display name exists.
                val analyticsFormatter =
                    "Promo Details - ${promoInfo?.promoDisplayName.orEmpty()}"
                viewModelScope.launch(Dispatchers.Default) {
                    logModalImpressionEvent(
                        label = "Selected Promotion Details",
                        title = "Selected Promotion Details",
                        impressionName = analyticsFormatter
                    )
                }
            }
            is ProductDetailEvent.OnClickedViewSpecification -> {
                logScreenInteraction("View Specifications", "View Product Specifications")
            }
            is ProductDetailEvent.OnPlanProtectionRefresh -> {
                setState { copy(refreshProtectionUI = true) }
            }
            is ProductDetailEvent.LogModalEvent -> {
                // The logging runs in a coroutine on the view model's default dispatcher.
                viewModelScope.launch {
                    onModalEvent(event)
                }
            }
            is ProductDetailEvent.OnSeePromotionClicked -> {
                logScreenInteraction(
                    "See Promotions",
                    "Check Promotions",
                )
            }
            is ProductDetailEvent.HasAccessoriesList -> {
                // Stores the event's flag as sent.
                setState { copy(hasNoAccessories = event.hasNoAccessories) }
            }
            else -> Unit
        }
    }

    fun showSnackBar(
        title: String,
        buttonText: String,
        iconRes: Int?,
        actionIconRes: Int?,
        onRetryClick: () -> Unit
    ) {
        // Any snackbar already showing is dismissed first, so only one is visible at a time.
        snackBarDelegate.dismissCurrentSnackBar()
        snackBarDelegate.showSnackBar(
            message = title,
            maxLines = 1,
            duration = if (buttonText.isNotEmpty()) {
                SnackbarDuration.Indefinite
            } else {
                SnackbarDuration.Short
            },
            iconRes = iconRes,
            actionLabel = buttonText,
            onActionClick = onRetryClick
        )
    }

    fun updatePromoSection(
        message: String,
        status: String,
        promos: List<ApplicablePromotion?>
    ) {
        // For a preselected line, the trade-in promotion must also match the state's groupPromoId.
        // Otherwise the first promotion with the TRADEIN type is taken. Null entries are never
        // chosen, since their type list is empty.
        val existing = if (uiState.value.isLinePreselected) {
            promos.firstOrNull { applicablePromotion ->
                applicablePromotion?.groupPromoId == uiState.value.groupPromoId &&
                        applicablePromotion?.promotionTypes.orEmpty().contains("TRADEIN")
            }
        } else promos.firstOrNull { applicablePromotion ->
            applicablePromotion?.promotionTypes.orEmpty().contains("TRADEIN")
        }
        // Null promotions are dropped from availablePromotions. tradeInPromotion becomes null when
        // nothing matches.
        setState {
            copy(
                availablePromotions = promos.filterNotNull(),
                tradeInPromotion = existing,
                deviceMessage = message,
                deviceStatus = status,
            )
        }
    }

    /**
     * Interactions are logged as actions, impressions as modals; both name the device as
     * "manufacturer familyName".
     */
    private fun onModalEvent(event: ProductDetailEvent.LogModalEvent) {
        val deviceModel =
            "${uiState.value.productDeviceInfo.manufacturerName} ${uiState.value.productDeviceInfo.familyName}"
        // Interactions and impressions pass modalName and the device model in swapped positions,
        // following each tracker's parameter order.
        if (event.isInteraction) {
            pdpAnalyticsManager.trackCustomizeAction(event.label, event.eventAction, event.modalName, deviceModel)
        } else {
            pdpAnalyticsManager.trackCustomizeModal(event.label, event.eventAction, deviceModel, event.modalName)
        }
    }

    /**
     * The chosen keys and SKU go into the device info. A colour change shows the new colour's
     * memory rows; a storage change keeps the rows shown.
     */
    private fun ProductDetailState.updateStateByOptionChange(
        result: ProductOptionChangeResult,
        isStorageChange: Boolean,
        otherPromotions: List<ApplicablePromotion>,
    ): ProductDetailState = copy(
        productDeviceInfo = productDeviceInfo.copy(
            selectedVariantKeys = result.selectedVariantKeys,
            selectedProductSKU = result.selectedProductSKU,
            memoryWithPricesList =
                if (isStorageChange) productDeviceInfo.memoryWithPricesList else result.associatedMemoryList
        ),
        availablePromotions = otherPromotions
    )

    /**
     * Returns null and changes nothing when result is null; otherwise it updates state and returns
     * Unit.
     */
    fun updateStateByOption(result: ProductOptionChangeResult?, isStorageChange: Boolean): Unit? {
        return result?.let { change ->
            val productPrice = change.selectedProductSKU
            // The new SKU's applicable promotions replace the available ones. A SKU without prices
            // gives an empty list.
            val otherPromotions = productPrice?.productPrice?.applicablePromotions.orEmpty()

            setState {
                updateStateByOptionChange(
                    result = change,
                    isStorageChange = isStorageChange,
                    otherPromotions = otherPromotions,
                )
            }
            // The message and status are read back unchanged from state, so only the promotion
            // lists and the trade-in promotion are recomputed for the new SKU.
            updatePromoSection(uiState.value.deviceMessage, uiState.value.deviceStatus, otherPromotions)
        }
    }
}
