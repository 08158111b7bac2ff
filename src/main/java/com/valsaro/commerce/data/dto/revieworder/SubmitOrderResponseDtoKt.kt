/*
 * Maps the submit-order DTO to the domain model.
 */
@file:JvmName("SubmitOrderResponseDtoKt")

package com.valsaro.commerce.data.dto.revieworder

import com.valsaro.commerce.data.dto.cart.quote.toModel
import com.valsaro.commerce.domain.model.revieworder.SubmitOrderResponse

/**
 * Positional arguments must follow SubmitOrderResponse's parameter order; the quote converts
 * through its own mapper.
 */
fun SubmitOrderResponseDto.toModel(): SubmitOrderResponse =
    SubmitOrderResponse(externalOrderNumber, orderId, orderNumber, quote.toModel())
