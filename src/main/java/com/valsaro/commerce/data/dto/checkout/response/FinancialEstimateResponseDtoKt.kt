/*
 * Converts the estimate DTO into its domain model, converting the cart and dropping metadata.
 */
@file:JvmName("FinancialEstimateResponseDtoKt")

package com.valsaro.commerce.data.dto.checkout.response

import com.valsaro.commerce.data.dto.cart.toModel
import com.valsaro.commerce.domain.model.checkout.FinancialEstimateResponse

/**
 * A missing flag becomes false: null gives false, and true stays true.
 */
fun FinancialEstimateResponseDto.toModel() = FinancialEstimateResponse(
    cart = cart.toModel(),
    downPaymentChanged = downPaymentChanged ?: false
)
