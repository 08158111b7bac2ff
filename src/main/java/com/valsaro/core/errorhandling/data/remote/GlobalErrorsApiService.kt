/*
 * Declares one Retrofit endpoint that suspends while it loads the error-screen content sections
 * from the back end.
 */
package com.valsaro.core.errorhandling.data.remote

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.errorhandling.data.dto.ErrorsContentSectionDto
import retrofit2.http.GET

interface GlobalErrorsApiService {

    @GET("digital-bff/sales/engagement/v1/content-fragment?screenId=custom_errors")
    suspend fun fetchErrorContentSections(
    ): NetworkResult<BaseResponse<@JvmSuppressWildcards List<ErrorsContentSectionDto>>>?

}
