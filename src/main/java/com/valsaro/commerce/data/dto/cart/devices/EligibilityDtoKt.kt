/*
 * Maps the decoded eligibility DTO onto the domain Eligibility, copying each field unchanged
 * except the optional amount.
 */
@file:JvmName("EligibilityDtoKt")

package com.valsaro.commerce.data.dto.cart.devices

import com.valsaro.commerce.domain.model.cart.devices.Eligibility

/**
 * A null jumpNowAmount is replaced with the string "0", so the model never receives null there;
 * any present value passes through as is.
 */
fun EligibilityDto.toModel(): Eligibility {
    return Eligibility(
        lineType = this.lineType,
        upgradeEligible = this.upgradeEligible,
        reasonCode = this.reasonCode,
        jumpNowAmount = this.jumpNowAmount ?: "0",
        isJump3Preferred = this.isJump3Preferred,
        isStackedJUMP3 = this.isStackedJUMP3
    )
}
