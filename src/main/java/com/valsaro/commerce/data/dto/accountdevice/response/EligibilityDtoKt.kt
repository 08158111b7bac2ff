/*
 * Turns an eligibility response, even a null one, into the Eligibility domain model.
 */
package com.valsaro.commerce.data.dto.accountdevice.response

import com.valsaro.commerce.domain.model.accountdevice.Eligibility

/**
 * A null DTO or field yields empty strings and false flags. Arguments are positional, so this
 * order must match the Eligibility constructor.
 */
fun EligibilityDto?.toModel() = Eligibility(
    this?.lineType.orEmpty(),
    this?.upgradeEligible ?: false,
    this?.reasonCode.orEmpty(),
    this?.jumpNowAmount.orEmpty(),
    this?.isJump3Preferred ?: false,
    this?.isStackedJUMP3 ?: false,
    this?.universalLineId.orEmpty()
)
