/*
 * Declares the Retrofit contract for the contextual offers search: a single suspending POST that
 * sends the request DTO as the body and returns the response DTO inside BaseResponse and
 * NetworkResult.
 */
package com.valsaro.dynamiccards.data.remote

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.dynamiccards.data.dto.DynamicCardsRequestDto
import com.valsaro.dynamiccards.data.dto.DynamicCardsResponseDto
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface DynamicCardsApiService {
    /**
     * The path is relative, so Retrofit resolves it against the client's base URL.
     */
    @POST("digital-bff/sales/engagement/v1/contextual-offers/search")
    suspend fun searchOffers(
        @Body request: DynamicCardsRequestDto,
        @Header("session-id") sessionIdHeader: String?
    ): NetworkResult<BaseResponse<DynamicCardsResponseDto>>
}
