/*
 * Maps an eligibility response DTO to its domain model by delegating to the DTO's toModel
 * extension, so callers can use it as a function.
 */
package com.valsaro.commerce.data.repository

import com.valsaro.commerce.data.dto.tradein.TradeInSearchAndEligibilityResponseDto
import com.valsaro.commerce.data.dto.tradein.toModel
import com.valsaro.commerce.domain.model.tradein.TradeInSearchAndEligibility

internal object TradeInSearchAndEligibilityMapper {
    operator fun invoke(
        dto: TradeInSearchAndEligibilityResponseDto,
    ): TradeInSearchAndEligibility {
        return dto.toModel()
    }
}
