/*
 * Reboots the router for a given transaction id through apiWrapperRGMGenericPayload and maps the
 * Retrofit response: any 2xx status gives Success with null data, anything else an Error.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import retrofit2.Response
import com.meldalio.tworld.feature.routersdk.router.rgm.utils.apiWrapperRGMGenericPayload
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun RGMAdapter.rebootRouterWithHeader(transactionId: String): Resource<String> {
    val response = apiWrapperRGMGenericPayload {
        rebootRouterWithHeaderResponse(transactionId)
    }

    // If the wrapper yields no Response, the Error's message and statusCode both become null.
    val dataResponse = response.data as Response<*>?

    return if (dataResponse?.isSuccessful == true) {
        Resource.Success(data = null)
    } else {
        Resource.Error(
            message = dataResponse?.message(),
            statusCode = dataResponse?.code()
        )
    }
}
