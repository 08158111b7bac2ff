/*
 * Maps a decoded cart line into the domain Line, handing each nested object and list element to
 * its own toModel mapper.
 */
package com.valsaro.commerce.data.dto.cart

import com.valsaro.commerce.domain.model.cart.Line
import com.valsaro.commerce.domain.model.cart.TransactionCode

fun LineDto.toModel(): Line {
    // Missing strings become empty text, missing nested objects stay null and missing lists become
    // empty lists; transactionCode is instead looked up through TransactionCode.valueOf, using
    // empty text when it is null.
    return Line(
        id = this.id.orEmpty(),
        lineType = this.lineType.orEmpty(),
        lineName = this.lineName.orEmpty(),
        lineNumber = this.lineNumber.orEmpty(),
        phoneNumber = this.phoneNumber.orEmpty(),
        device = this.device?.toModel(),
        tradeIn = this.tradeIn?.toModel(),
        charges = this.charges?.map { it.toModel() } ?: emptyList(),
        services = this.services?.map { it.toModel() } ?: emptyList(),
        accessories = this.accessories?.map { it.toModel() } ?: emptyList(),
        monthly = this.monthly?.toModel(),
        today = this.today?.toModel(),
        plan = this.plan?.toModel(),
        transactionCode = TransactionCode.valueOf(this.transactionCode.orEmpty())
    )
}
