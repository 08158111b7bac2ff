/*
 * Groups the immutable values for the order confirmation UI: loading and shop-now flags, email,
 * address, paid price, confirmation data, and the IMEI, AAL journey and BYOD options.
 */
package com.valsaro.feature.commerce.ui.orderconfirmation

import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerceinterface.models.OrderConfirmationData

/**
 * Email and confirmation data may be null; every other field must be set. Updates are made with
 * copy, and equality compares all fields.
 */
data class OrderConfirmationState(
    val isLoading: Boolean,
    val isShopNowEnabled: Boolean,
    val userEmailId: String?,
    val userAddress: String,
    val paidPrice: Double,
    val orderConfirmationData: OrderConfirmationData?,
    val isDeviceImei: OrderConfirmationViewModel.OrderConfirmationImeiOption,
    val aalJourneyType: AALJourneyType,
    val enablePromotionCard: Boolean,
    val byodActivatingOption: ByodActivatingOption
)
