/*
 * Carries one trade-in quote, serializable with kotlinx.serialization, covering the traded device
 * and account, the quoted amount, the upgrade device and the questionnaire results.
 */
package com.valsaro.commerce.data.dto.tradein

import kotlinx.serialization.Serializable

/**
 * Only damageFee has a default, so decoding fails when any other field is missing, while a missing
 * damageFee becomes null.
 */
@Serializable
data class TradeInQuoteDto(
    val accountNumber: String,
    val phoneNumber: String,
    val serialNumber: String,
    val manufacturer: String,
    val model: String,
    val serviceProvider: String,
    val quotationId: String,
    val quoteAmount: Double,
    val upgradeDeviceInfo: UpgradeDeviceInfoDto,
    val offerStatus: String,
    val programType: String,
    val questionnaireEvaluations: QuestionnaireDto,
    val damageFee: Double? = null,
    val quoteExpirationDate: String
)
