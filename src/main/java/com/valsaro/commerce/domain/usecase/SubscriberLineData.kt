package com.valsaro.commerce.domain.usecase

import com.valsaro.commerce.domain.model.ShopEligibility
import com.valsaro.commerce.domain.model.accountdevice.CustomerAccount
import com.valsaro.commerce.domain.model.accountdevice.Subscriber

/** Data class holding a [Subscriber] together with its eligibility status */
data class SubscriberLineData(
    val customerAccount: CustomerAccount?,
    val shopEligibility: ShopEligibility,
    val subscriber: Subscriber,
    val ineligibilityErrorCode: String,
    val isMultipleLines: Boolean
)
