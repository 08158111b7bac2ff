/*
 * Builds the order confirmation UI state by copying the current state and overwriting its fields
 * from the submitted order response, the user profile and the view model's payment form info.
 * Device, trade-in and protection plan details come from the first quote line, while the
 * description comes from the last line. Estimated shipping dates come from the constructor
 * arguments rather than from the response.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.pelvimex.userprofileinterface.model.UserProfile
import com.valsaro.commerce.domain.model.cart.EstimatedDateRange
import com.valsaro.commerce.domain.model.revieworder.SubmitOrderResponse
import com.valsaro.commerce.domain.utils.DateFormatter
import com.valsaro.commerce.domain.utils.formatDollars
import com.valsaro.commerce.presentation.R
import com.valsaro.commerce.presentation.screens.revieworder.trimProtectionMark

/**
 * Maps a submitted order response onto the order confirmation UI state.
 */
internal class LoadOrderConfirmationDataMapper(
    private val response: SubmitOrderResponse?,
    private val userProfile: UserProfile?,
    private val viewModel: OrderConfirmationViewModel,
    private val estDate: EstimatedDateRange?,
    private val estimatedDates: ArrayList<EstimatedDateRange>,
    private val accessoriesToDates: ArrayList<String>
) : (OrderConfirmationUiState) -> OrderConfirmationUiState {

    @Suppress("NestedBlockDepth")
    override fun invoke(currentState: OrderConfirmationUiState): OrderConfirmationUiState {
        // Every response field is reached through safe calls, so a null response, quote or empty
        // lines list leaves nullable fields null and orEmpty fields empty, while isLoading is
        // still set to false. The IMEI text always starts with the localized label and a space,
        // even when there is no trade-in.
        return currentState.copy(
            orderNumber = response?.externalOrderNumber,
            email = userProfile?.email.orEmpty(),
            proxyOrderId = response?.orderId,

            // Device info
            imageUrl = response?.quote?.lines?.firstOrNull()?.device?.imageUrl,
            familyName = response?.quote?.lines?.firstOrNull()?.device?.familyName,
            memory = response?.quote?.lines?.firstOrNull()?.device?.memory,
            color = response?.quote?.lines?.firstOrNull()?.device?.color,

            // Accessories
            accessories = response?.quote?.accessories?.map {
                // When the quote or its accessories are absent, this field is null rather than an
                // empty list.
                AccessoryUIData(
                    imageUrl = it.imageUrl,
                    familyName = it.familyName,
                    quantity = it.quantity,
                    color = it.color
                )
            },

            // Family/service names
            protectionPlanName = response?.quote?.lines?.firstOrNull()?.services?.firstOrNull {
                // The name skips services whose action code is REMOVE, but the base and
                // superscript texts below use the first service regardless. For example, with
                // services [REMOVE "A", ADD "B"], the name is "B" while both texts are built from
                // "A". The two texts differ only in the flag passed to trimProtectionMark.
                it.actionCode != "REMOVE"
            }?.familyName,

            protectionPlanBaseText = trimProtectionMark(
                response?.quote?.lines?.firstOrNull()?.services?.firstOrNull()?.familyName.orEmpty(), false
            ),
            protectionPlanSuperScriptText = trimProtectionMark(
                response?.quote?.lines?.firstOrNull()?.services?.firstOrNull()?.familyName.orEmpty(), true
            ),

            // Trade-in
            tradeInDeviceModelAndMemory = response?.quote?.lines?.firstOrNull()?.tradeIn?.deviceModel,
            tradeInDeviceImei = "${viewModel.languageService.getFormattedString(R.string.imei_fix_new)} " +
                response?.quote?.lines?.firstOrNull()?.tradeIn?.deviceImei.orEmpty(),

            // Shipping & payments
            shippingOption = response?.quote?.shippingOptions?.displayName.orEmpty(),
            cardType = viewModel.paymentFlowManager.formInfo.cardType,
            last4numbers = viewModel.paymentFlowManager.formInfo.lastFourDigits,

            // Prices
            subTotalPayNow = response?.quote?.pricing?.subTotal?.priceSummary?.payNowPrice?.salePrice?.amount?.formatDollars(),
            estimatedTax = response?.quote?.pricing?.tax?.totalTax?.amount,
            totalPayNow = response?.quote?.pricing?.total?.payNowPrice?.salePrice?.amount?.formatDollars(),
            totalMonthly = response?.quote?.pricing?.total?.monthlyPrice?.salePrice?.amount?.formatDollars(),
            shippingCost = response?.quote?.shippingOptions?.cost?.amount,
            description = response?.quote?.lines?.lastOrNull()?.device?.shortDescription,
            promotionSavings = response?.quote?.transform?.savings?.today?.total?.formatDollars().orEmpty(),

            // Trade-in status
            isTradeIn = response?.quote?.lines?.firstOrNull()?.tradeIn != null,

            estimatedFromDate = estDate?.fromDate.orEmpty(),
            estimatedToDate = estDate?.toDate.orEmpty(),
            toDateList = ArrayList(
                estimatedDates.filter {
                    // The latest accessory date is recomputed for every estimated range by sorting
                    // accessoriesToDates in descending order and taking the first one. If that
                    // list is empty, lastShipDate is null, so ranges with a null toDate match but
                    // are then dropped by mapNotNull, leaving the list empty.
                    val lastShipDate = DateFormatter.sortDatesDescending(accessoriesToDates).firstOrNull()
                    // Only ranges ending on that latest date are kept, and any duplicates remain.
                    it.toDate == lastShipDate
                }.mapNotNull { it.toDate }
            ),
            carrier = response?.quote?.shippingOptions?.carrier,
            isLoading = false,
        )
    }
}
