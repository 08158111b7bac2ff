/*
 * Maps the charges payload to the domain CurrentCharges and keeps a missing sale price as null
 * rather than substituting a value.
 */
@file:JvmName("CurrentChargesDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.CurrentCharges

fun CurrentChargesDto.toModel(): CurrentCharges {
    return CurrentCharges(
        salePrice = salePrice?.toModel(),
    )
}
