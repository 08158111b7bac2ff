/*
 * Reboots the router without a transaction id and sorts the Retrofit response into three outcomes,
 * logging each branch under the Reboot Api tag. A failed or missing response gives an Error with
 * its message and code, and a 2xx status other than 202 gives an empty Success. A 202 yields an
 * Error whose data is the x-transaction-id header, the id that rebootRouterWithTransaction takes
 * to pick the header variant.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import retrofit2.Response
import com.meldalio.tworld.feature.routersdk.router.rgm.utils.apiWrapperRGMGenericPayload
import com.meldalio.tworld.twcoreinterface.data.Resource

import timber.log.Timber

internal suspend fun RGMAdapter.rebootRouterWithOutHeader(): Resource<String> {
    Timber.tag("Reboot Api").d("rebootRouterWithOutHeader entry")

    val response = apiWrapperRGMGenericPayload {
        rebootRouterWithOutHeaderResponse()
    }

    val dataResponse = response.data as Response<*>?

    val isResponseSuccessful = dataResponse?.isSuccessful ?: false

    return if (isResponseSuccessful) {
        Timber.tag("Reboot Api").d("rebootRouterWithOutHeader success")
        if (dataResponse?.code() == 202) {
            Timber.tag("Reboot Api").d("rebootRouterWithOutHeader success with 202")
            // header() falls back to an empty string when the header is absent, and the elvis
            // covers a null response, so both cases end as empty.
            val transactionId =
                dataResponse?.raw()?.header("x-transaction-id", "") ?: ""

            //worst case scenario if 202 comes and not transaction Id
            if (transactionId.isEmpty()) {
                Timber.tag("Reboot Api")
                    .d("rebootRouterWithOutHeader success with 202 with out transaction Id")
                // The 400 status is set here rather than read from the response.
                Resource.Error(
                    message = response.message,
                    statusCode = 400
                )
            } else {
                Timber.tag("Reboot Api")
                    .d("rebootRouterWithOutHeader success with 202 with transaction Id")
                Resource.Error(
                    message = dataResponse?.message(),
                    data = transactionId,
                    statusCode = dataResponse?.code()
                )
            }
        } else {
            Timber.tag("Reboot Api")
                .d("rebootRouterWithOutHeader success with out 202")
            Resource.Success(null)
        }
    } else {
        Timber.tag("Reboot Api")
            .d("rebootRouterWithOutHeader failure")
        Resource.Error(
            message = dataResponse?.message(),
            statusCode = dataResponse?.code()
        )
    }
}
