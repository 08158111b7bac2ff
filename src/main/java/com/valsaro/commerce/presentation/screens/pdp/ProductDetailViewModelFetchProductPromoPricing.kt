/*
 * Requests promotional pricing for the selected phone and folds it into the product page state.
 * The result of promoPricingUseCase.getPromoPricing, queried for the CELLPHONES category, is
 * combined by memoryPriceUseCase with the current colour-to-SKU map. The trade-in promotion of the
 * selected SKU is compared with the one in previousPromotions to decide on a snack bar and on
 * hasPromoPriceUpdated. A credit label and message come from tradeInDevice; then the state is
 * updated and updatePromoSection receives those texts and the promotions.
 */
package com.valsaro.commerce.presentation.screens.pdp

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.R
import com.valsaro.core.model.util.Text.EMPTY_STRING
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.ShopEligibility
import com.valsaro.commerce.domain.model.cart.PaymentOption
import com.valsaro.commerce.domain.model.productdetail.ProductSKU
import com.valsaro.commerce.domain.model.promopricing.ApplicablePromotion
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.usecase.productdetail.toMemoryWithPriceList
import com.valsaro.commerce.presentation.extensions.formatPrice
import com.valsaro.commerce.presentation.screens.tradein.widget.TradeInStatus

/**
 * Null familyCode and deviceSKU are sent as empty strings; a non-null tradeInStatus replaces the
 * state's status on both success and error, and a success with null pricing or null skus changes
 * nothing.
 */
suspend fun ProductDetailViewModel.fetchProductPromoPricing(
    shopEligibility: ShopEligibility?,
    tradeInDevice: TradeInDevice?,
    familyCode: String?,
    deviceSKU: String?,
    previousPromotions: List<ApplicablePromotion>?,
    selectedProductSKU: ProductSKU?,
    tradeInStatus: TradeInStatus?
): Unit = promoPricingUseCase.getPromoPricing(
    shopEligibility,tradeInDevice,"CELLPHONES",familyCode.orEmpty(),deviceSKU.orEmpty())
    .collect { result ->
        result.onSuccess { promoPricing ->
            if (promoPricing != null && promoPricing.skus!=null) {
                // The current map is read before any update so memoryPriceUseCase can merge the
                // returned pricing into it; its result replaces the map below.
                val currentSkuList = state.value.productDeviceInfo.productSkuWithColor
                var hasPromoChanged = false
                // The colour chosen earlier decides which memory options are rebuilt at the end.
                var selectedColor = state.value.productDeviceInfo.selectedVariantKeys.colorName
                val skusDetails = promoPricing.skus ?: emptyList()
                val mappedProducts = memoryPriceUseCase(skusDetails, currentSkuList)
                // Every colour is searched for the SKU whose code matches selectedProductSKU and
                // which has at least one promotion; if none matches, the list is empty.
                val applicablePromotions =
                    mappedProducts.values.flatten().find {
                        it.skuCode == selectedProductSKU?.skuCode &&
                                it.productPrice.applicablePromotions.isNotEmpty()
                    }?.productPrice?.applicablePromotions ?: emptyList()
                //Shows Update Promo Price if TradeIn is removed after added
                val adddedTradeInInBottomSheetValue =
                    previousPromotions?.find {
                        it.promotionTypes?.contains("TRADEIN") == true
                    }
                val addedTradeInWithPromotion =
                    applicablePromotions.find {
                        it.promotionTypes?.contains("TRADEIN") == true
                    }
                val previousSavedDiscountAmount = adddedTradeInInBottomSheetValue?.discountValue?.amount
                val latestDiscountAmount = addedTradeInWithPromotion?.discountValue?.amount
                // Example: a previous trade-in discount of 100 with no trade-in promotion now
                // takes this branch; 100 before and 150 now, or none before and one now, takes the
                // next; equal amounts on both sides, or no trade-in promotion on either, show
                // nothing and leave hasPromoChanged false.
                if (adddedTradeInInBottomSheetValue != null && addedTradeInWithPromotion == null) {
                    hasPromoChanged = true

                    showSnackBar(
                        languageService.getFormattedString(R.string.promotions_price_changes_snack_bar_price_title_additional),
                        languageService.getFormattedString(R.string.promotions_price_changes_snack_bar_description),
                        R.drawable.ic_cart_snack_bar_new,
                        2
                    ) { }

                }
                else if((adddedTradeInInBottomSheetValue != null && previousSavedDiscountAmount != latestDiscountAmount) ||
                    adddedTradeInInBottomSheetValue ==null && addedTradeInWithPromotion!=null) {

                    hasPromoChanged = true

                    showSnackBar(
                        languageService.getFormattedString(
                            R.string.promotions_price_changes_snack_bar_price_title
                        ), "",
                        R.drawable.ic_cart_snack_bar,
                        0
                    ) { }
                }



                val deviceQuote = tradeInDevice?.tradeInQuote
                val quoteAmount = deviceQuote?.quoteAmount
                val isGoodDeviceQuote =
                    tradeInDevice?.tradeInQuote?.deviceCondition == "GOOD"
                val transactionTypePromotion =
                    tradeInDevice?.applicablePromotions?.find {
                        // Unlike the checks above, only the first promotion type of each promotion
                        // on the device is compared.
                        it.promotionTypes?.firstOrNull() == "TRADEIN"
                    }
                // The one-time promotional credit is used only when the device has that promotion,
                // the state's payment option is EIP and the quote condition is GOOD, falling back
                // to 0.0 if no such credit exists; otherwise the quote amount is used, or 0.0
                // without one.
                val retailQuoteAmount = if(transactionTypePromotion!=null &&
                    state.value.productDeviceInfo.paymentOption == PaymentOption.EIP && isGoodDeviceQuote){
                    transactionTypePromotion.promotionalCredits?.find {
                        it.creditType == "ONETIME"
                    }?.amount ?: 0.00
                } else quoteAmount ?: 0.00
                val credit = if (retailQuoteAmount > 0) {
                    // If formatPrice returned "$250.00", "%@" would become "$250", since
                    // everything from the first dot on is dropped.
                    languageService.getFormattedString(R.string.trade_iCredit_availbale_text)
                        .replace("%@", formatPrice(retailQuoteAmount).substringBefore("."))
                } else {
                    EMPTY_STRING
                }

                // Both texts stay empty when the amount is zero or less, so updatePromoSection
                // then gets no credit or message.
                val retailUsed = if (retailQuoteAmount > 0) {
                    if (isGoodDeviceQuote) languageService.getFormattedString(R.string.trade_device_body_text) else languageService.getFormattedString(
                        R.string.trade_intial_description
                    )
                } else {
                    EMPTY_STRING
                }

                // Fields not named keep their values; the memory options are rebuilt from the new
                // map for the selected colour with the payment option and DCC label already in the
                // state, and the protection plan section is switched on.
                updateState {
                    it.copy(
                        isNetworkCallHappening = false,
                        tradeInStatus = tradeInStatus ?: it.tradeInStatus,
                        availablePromotions = applicablePromotions,
                        productDeviceInfo = it.productDeviceInfo.copy(
                            productSkuWithColor = mappedProducts,
                            memoryWithPricesList = buildMemoryOptions(
                                mappedProducts[selectedColor].toMemoryWithPriceList(),
                                it.productDeviceInfo.paymentOption,
                                it.productDeviceInfo.dccAmountLabel
                            )
                        ),
                        hasPromoPriceUpdated = hasPromoChanged,
                        protectionPlanUi = it.protectionPlanUi.copy(
                            showProtectionPlanUi = true
                        )
                    )
                }
                // Runs after the state update, once for each successful result that has SKUs.
                updatePromoSection(
                    message = retailUsed,
                    status = credit,
                    promos = applicablePromotions
                )
            }

        }
        result.onError { error ->
            updateState {
                it.copy(
                    isNetworkCallHappening = false,
                    tradeInStatus =  tradeInStatus ?: it.tradeInStatus,
                    hasPromoPriceUpdated = false
                )
            }
            // The failed result is cast to DataResult.Error before handleError receives it.
            handleError(error as DataResult.Error)
        }
    }
