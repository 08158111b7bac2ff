/*
 * Turns a policy agreement response into a list of domain document details by calling toModel on
 * each entry.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.valsaro.commerce.data.dto.AgreementResponseDto
import com.valsaro.commerce.data.dto.toModel
import com.valsaro.commerce.domain.model.DocumentDetail

internal object CommerceCartRepositoryImplGetPolicyAgreement2 :
        (BaseResponse<AgreementResponseDto>) -> List<DocumentDetail>? {
            /**
             * Gives null, not an empty list, when the body has no data or no documentDetails.
             */
            override fun invoke(dto: BaseResponse<AgreementResponseDto>): List<DocumentDetail>? = dto.data
                ?.documentDetails
                ?.map { it.toModel() }
        }
