/*
 * Maps CreditsDto to domain Credits, mapping each non-null pricing field and keeping nulls as
 * null.
 */
@file:JvmName("CreditsDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Credits

internal fun CreditsDto.toModel() = Credits(
    deferredCredit = deferredCredit?.toModel(),
    oneTimeCredit = oneTimeCredit?.toModel(),
)
