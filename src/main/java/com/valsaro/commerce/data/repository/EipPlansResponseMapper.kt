/*
 * Maps an EIP plans response to the domain FinancialEstimates and serves as the converter for the
 * EIP plans call.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.valsaro.commerce.data.dto.checkout.agreement.EipPlansResponseDto
import com.valsaro.commerce.data.dto.checkout.agreement.toModel
import com.valsaro.commerce.domain.model.checkout.FinancialEstimates

internal object EipPlansResponseMapper :
        (BaseResponse<EipPlansResponseDto>) -> FinancialEstimates? {
            /**
             * Gives null when the response carries no data, and otherwise the result of calling
             * toModel on the body.
             */
            override fun invoke(response: BaseResponse<EipPlansResponseDto>): FinancialEstimates? = response.data?.toModel()
        }
