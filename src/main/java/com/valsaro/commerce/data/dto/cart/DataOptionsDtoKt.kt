/*
 * Converts a data option payload into the domain DataOptions, replacing each missing field with a
 * fixed fallback.
 */
@file:JvmName("DataOptionsDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.DataOptions

fun DataOptionsDto.toModel(): DataOptions {
    // A missing default becomes false and each missing text field becomes an empty string, so no
    // null value is passed on.
    return DataOptions(
        default = this.default ?: false,
        description = this.description ?: "",
        displayName = this.displayName ?: "",
        label = this.label ?: "",
        soc = this.soc ?: ""
    )
}
