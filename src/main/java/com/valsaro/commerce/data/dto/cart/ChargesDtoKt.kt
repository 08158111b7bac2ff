/*
 * Maps ChargesDto to domain Charges, leaving a null currentCharges as null.
 */
@file:JvmName("ChargesDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Charges

internal fun ChargesDto.toModel() = Charges(
    currentCharges = currentCharges?.toModel(),
)
