/*
 * Declares the single agreement endpoint, a suspending POST whose outcome comes back as a
 * NetworkResult for the caller to branch on.
 */
package com.valsaro.feature.quarara.network

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.cobrowseinterface.model.AgreementRequestDto
import com.valsaro.feature.cobrowseinterface.model.AgreementsResponseDto
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit service for the XECM agreement API.
 */
interface XecmApiService {

    /**
     * The path is relative, so Retrofit resolves it against the base URL given to the API client.
     */
    @POST("digital-bff/sales/account/v1/generate-agreement")
    suspend fun generateAgreement(
        @Body request: AgreementRequestDto
    ): NetworkResult<BaseResponse<AgreementsResponseDto>>

}
