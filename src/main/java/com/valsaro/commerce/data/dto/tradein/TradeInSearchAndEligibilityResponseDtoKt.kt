/*
 * Turns the trade-in search and eligibility response DTO tree into domain models. It walks the
 * response, then each eligibility entry, then its device infos, then their eligibility statuses,
 * ineligible reasons and error lists. Missing optional device text fields become empty strings.
 * Missing optional lists become empty lists, so callers can iterate them without null checks.
 */
@file:JvmName("TradeInSearchAndEligibilityResponseDtoKt")

package com.valsaro.commerce.data.dto.tradein

import com.valsaro.commerce.domain.model.tradein.DeviceInfoError
import com.valsaro.commerce.domain.model.tradein.EligibilityStatus
import com.valsaro.commerce.domain.model.tradein.IneligibleReason
import com.valsaro.commerce.domain.model.tradein.TradeInDeviceInfo
import com.valsaro.commerce.domain.model.tradein.TradeInEligibility
import com.valsaro.commerce.domain.model.tradein.TradeInSearchAndEligibility

import java.util.Locale

import timber.log.Timber

fun TradeInSearchAndEligibilityResponseDto.toModel(): TradeInSearchAndEligibility {
    return TradeInSearchAndEligibility(
        tradeInEligibility = this.tradeInEligibility.map { it.toModel() }
    )
}

/**
 * Arguments are positional, so their order must match the TradeInEligibility constructor.
 */
fun TradeInEligibilityDto.toModel(): TradeInEligibility {
    return TradeInEligibility(
        this.accountnumber,
        this.accounteligibility,
        this.deviceInfo.map { it.toModel() }
    )
}

fun TradeInDeviceInfoDto.toModel(): TradeInDeviceInfo {
    return TradeInDeviceInfo(
        this.imei,
        this.primaryImei ?: "",
        this.make ?: "",
        this.model ?: "",
        this.carrier ?: "",
        this.memory ?: "",
        this.marketName ?: "",
        this.color ?: "",
        this.tradeinDeviceId ?: "",
        this.deviceType ?: "",
        this.eligibilityStatus.map { it.toModel() },
        // Rounded to two decimals; the unrounded value is kept if formatting fails
        this.maxTradeInValue?.let {
            try {
                String.format(Locale.US, "%.2f", it).toDouble()
            } catch (e: Exception) {
                Timber.e(e)
                it
            }
        } ?: 0.0,
        (this.deviceInfoErrorList ?: emptyList()).map { it.toModel() }
    )
}

/**
 * A null ineligibleReasons becomes an empty list, so a status sent without the field looks the
 * same as one sent with no reasons.
 */
fun EligibilityStatusDto.toModel(): EligibilityStatus {
    return EligibilityStatus(
        eligibilityIndicator = this.eligibilityIndicator,
        eligibilityType = this.eligibilityType,
        ineligibleReasons = (this.ineligibleReasons ?: emptyList()).map { it.toModel() }
    )
}

fun IneligibleReasonDto.toModel(): IneligibleReason {
    return IneligibleReason(
        code = this.code,
        description = this.description,
        systemDescription = this.systemDescription
    )
}

fun DeviceInfoErrorDto.toModel(): DeviceInfoError {
    return DeviceInfoError(
        this.code,
        this.userMessage,
        this.systemMessage
    )
}
