/*
 * Converts the nullable credit DTO into the domain PromotionalCredit by replacing each null with
 * 0.0, 0 or an empty string, so a missing value looks the same as a real zero.
 */
@file:JvmName("PromotionalCreditDtoKt")

package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.PromotionalCredit

fun PromotionalCreditDto.toModel(): PromotionalCredit {
    return PromotionalCredit(
        amount = this.amount ?: 0.0,
        display = display ?: "",
        recurringAmount = this.recurringAmount ?: 0.0,
        recurringAmountDisplay = this.recurringAmountDisplay ?: "",
        contractTerm = this.contractTerm ?: 0,
        creditType = this.creditType ?: ""
    )
}
