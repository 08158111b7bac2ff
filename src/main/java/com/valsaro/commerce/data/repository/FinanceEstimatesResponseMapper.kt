/*
 * Converts a finance estimates response into the domain FinancialEstimateResponse and is the
 * mapper passed to toDataResult for the finance estimates request.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.valsaro.commerce.data.dto.checkout.response.FinancialEstimateResponseDto
import com.valsaro.commerce.data.dto.checkout.response.toModel
import com.valsaro.commerce.domain.model.checkout.FinancialEstimateResponse

internal object FinanceEstimatesResponseMapper :
        (BaseResponse<FinancialEstimateResponseDto>) -> FinancialEstimateResponse? {
            /**
             * A missing data body gives null rather than throwing, so callers must handle a null
             * success value.
             */
            override fun invoke(response: BaseResponse<FinancialEstimateResponseDto>): FinancialEstimateResponse? = response.data?.toModel()
        }
