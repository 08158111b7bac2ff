/*
 * Holds, as one immutable value, what the plan screen shows and sends on: plan text and price,
 * cart and line identifiers, offer and tariff details, and flags for shimmer, loading and whether
 * the plan is already in the cart.
 */
package com.valsaro.feature.commerce.ui.yourplan

import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerceinterface.models.CartResponse
import com.valsaro.feature.commerceinterface.models.Tariff

/**
 * Every property has a default, so YourPlanState() is a complete starting state and changes go
 * through copy(). retailPrice and salePrice are nullable but start at 0.0, so null and zero stay
 * distinct.
 */
data class YourPlanState(
    val isShimmer: Boolean = false,
    val isLoading: Boolean = false,
    val cartId: String = "",
    val extCartId: String = "",
    val planFamilyId: String = "",
    val planSoc: String = "",
    val lineId: String = "",
    val displayName: String? = null,
    val description: String? = null,
    val shortDescription: String? = null,
    val amount: String? = null,
    val journeyType: AALJourneyType = AALJourneyType.Unknown,
    val byodActivatingOption: ByodActivatingOption = ByodActivatingOption.SAME_DEVICE,
    val updateCartResponse: CartResponse? = null,
    val planAddedInCart: Boolean = false,
    val id: String = "",
    val name: String = "",
    val offerCode: String = "",
    val offerName: String = "",
    val offerSubType: String = "",
    val tariff: Tariff? = null,
    val retailPrice: Double? = 0.0,
    val salePrice: Double? = 0.0,
)
