package com.valsaro.core.featureflags.data.remote

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.featureflags.data.dto.FeatureFlagsDto
import retrofit2.http.GET

/**
 * Retrofit service interface for fetching feature flags from the remote API.
 */
interface FeatureFlagsApiService {
    /**
     * Fetches feature flags from the remote endpoint.
     *
     * @return [NetworkResult] containing either a [BaseResponse] with [FeatureFlagsDto] or an error.
     */
    @GET("digital-bff/common/eligibility/v1/features")
    suspend fun fetchFeatures(): NetworkResult<BaseResponse<FeatureFlagsDto>>
}
