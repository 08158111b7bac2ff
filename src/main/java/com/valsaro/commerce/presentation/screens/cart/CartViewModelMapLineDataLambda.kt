package com.valsaro.commerce.presentation.screens.cart

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.domain.model.cart.Line
import com.valsaro.commerce.domain.utils.formatDollars
import com.valsaro.commerce.presentation.screens.revieworder.trimProtectionMark
import com.valsaro.commerce.presentation.utils.formatPhoneNumber

/**
 * Maps one cart line onto the cart state, returning a copy in which only the fields listed below
 * change; every other field keeps its value.
 */
internal class CartViewModelMapLineDataLambda(
    private val line: Line,
    private val languageService: LanguageService,
    private val model: CartViewModel
) : Function1<CartState, CartState> {
    override fun invoke(it: CartState): CartState {
        val device = line.device

        // Device price to show: pay-now or catalog price when nothing is due monthly, otherwise financed or catalog price
        val deviceAmount: String? = if (device != null) {
            // A null monthly amount makes this test false, so it falls through to the financed and
            // catalog branches rather than the pay-now branch.
            if (device.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.equals(0.0) == true) {
                val catalogSalePrice = device.price?.catalogPrice?.salePrice
                if (catalogSalePrice != null &&
                    catalogSalePrice.amount.equals(device.price?.priceSummary?.payNowPrice?.salePrice?.amount)
                ) {
                    device.price?.catalogPrice?.salePrice?.amount?.formatDollars() ?: ""
                } else {
                    // Within the device branch a missing amount gives an empty string, never null;
                    // null is left for lines without a device.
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
        // Only the first charge is read; with no charges the subtotal is null.
        val chargeAmount = line.charges.firstOrNull()?.pricing?.salePrice?.amount
        val tradeInImei = "${languageService.getFormattedString(2132025989)} ${line.tradeIn?.deviceImei ?: ""}"
        // String templates write "null" when the trade-in model or IMEI is absent, unlike
        // tradeInImei above, which uses an empty string.
        val phoneTradeInTitle = "${languageService.getFormattedString(2132025904)} " +
            "${languageService.getFormattedString(2132025933)} ${line.tradeIn?.deviceModel} \n " +
            "${languageService.getFormattedString(2132025989)} ${line.tradeIn?.deviceImei}"

        // Trade-in value comes from the one-time credit of a trade-in promotion, else from the trade-in price
        val tradeInPromotion = line.device?.price?.promotions?.firstOrNull { promotion -> promotion.promoType == "TRADEIN" }
        // Once a trade-in promotion exists, the trade-in price is ignored: a promotion with no
        // one-time credit gives 0.0, even if the trade-in price is, say, 300.0.
        val tradeInValueCalculation = if (tradeInPromotion != null) {
            tradeInPromotion.promotionalCredits?.firstOrNull { credit -> credit.creditType == "ONETIME" }?.amount ?: 0.0
        } else {
            line.tradeIn?.tradeInPrice?.salePrice?.amount ?: 0.0
        }
        // Null when there is no trade-in promotion, which leaves both trade-in credit fields null.
        // Its recurringAmount feeds the monthly credit and its amount the recurring credit.
        val recurringCredit = tradeInPromotion?.promotionalCredits?.firstOrNull { credit -> credit.creditType == "RECURRING" }

        val tradeInOfferLabel = languageService.getFormattedString(2132025928)
        val monthlyHeaderLabel = languageService.getFormattedString(2132025912)
        val tradeInOfferLabelSecond = languageService.getFormattedString(2132025931)
        val tradeInOfferImeiLabel = languageService.getFormattedString(2132025933)

        // Fields built with toString() get the text "null" when their value is absent. The
        // protection prices and names use the first service, but the plan name skips services
        // whose action code is "REMOVE", so the two can come from different services.
        return it.copy(
            deviceLineSubtotal = chargeAmount,
            lineId = line.id,
            lineName = line.lineName,
            formattedPhoneNumber = line.phoneNumber.formatPhoneNumber(),
            monthlyHeaderLabel = monthlyHeaderLabel,
            availableFromDate = line.device?.availableFromDate,
            availableToDate = line.device?.availableToDate,
            status = line.device?.availability,
            familyName = line.device?.familyName,
            memory = line.device?.memory,
            color = line.device?.color,
            priceSummaryPayNowPrice = line.device?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatDollars(),
            monthlyPriceSalePrice = "${languageService.getFormattedString(R.string.pdp_field_monthly)} ${line.device?.price?.catalogPrice?.salePrice?.amount?.formatDollars()}",
            monthlyPriceListPrice = line.device?.price?.catalogPrice?.listPrice?.amount?.formatDollars().toString(),
            monthlyPriceDiscount = deviceAmount.toString(),
            selectionPriceListPrice = line.device?.price?.priceSummary?.monthlyPrice?.listPrice?.amount?.formatDollars().toString(),
            selectionPriceSalePrice = line.device?.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.formatDollars().toString(),
            selectionContractPrice = line.device?.price?.priceSummary?.monthlyPrice?.contractPrice?.formatDollars().toString(),
            colorStickerImage = line.device?.imageUrl,
            priceSummaryMonthlyPriceSalePrice = line.device?.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.formatDollars(),
            priceSummaryMonthlyPriceContractTerm = line.device?.price?.priceSummary?.monthlyPrice?.contractTerm.toString(),
            contractTermHeaderLabel = contractTermHeaderLabel,
            priceSummaryCatalogPriceSalePrice = line.device?.price?.catalogPrice?.salePrice?.amount ?: 0.0,
            priceSummaryPayNowPriceSalePrice = line.device?.price?.priceSummary?.payNowPrice?.salePrice?.amount ?: 0.0,
            tradeInOffer = line.tradeIn?.deviceModel,
            tradeInOfferLabel = tradeInOfferLabel,
            tradeInImei = tradeInImei,
            tradeInOfferImeiLabel = tradeInOfferImeiLabel,
            phoneTradeInTitle = phoneTradeInTitle,
            tradeInOfferFullValue = tradeInValueCalculation,
            tradeInMonthlyCredit = recurringCredit?.recurringAmount?.formatDollars(),
            tradeInRecurringCredit = recurringCredit?.amount?.formatDollars(),
            protectionMonthlyPriceSalePrice = line.services.firstOrNull()?.price?.priceSummary?.monthlyPrice?.salePrice?.amount?.formatDollars().toString(),
            protectionPayNowPriceSalePrice = line.services.firstOrNull()?.price?.priceSummary?.payNowPrice?.salePrice?.amount?.formatDollars()
                    ?: "",
            protectionPlanName = line.services.firstOrNull { service -> service.actionCode != "REMOVE" }?.familyName
                            ?: "",
            tradeInOfferLabelSecond = tradeInOfferLabelSecond,
            reimbursementMonetaryValue = line.tradeIn?.tradeInEipBalance ?: 0.0,
            protectionService = line.services.firstOrNull(),
            deviceUpc = line.device?.upc ?: "",
            displayedProtectionName = (line.services.firstOrNull()?.familyName ?: "").trimProtectionMark(false),
            activationProtectionName = (line.services.firstOrNull()?.familyName ?: "").trimProtectionMark(true)
        )
    }
}
