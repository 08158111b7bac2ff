/*
 * Sends the reboot request without a transaction id, passing chServiceId and an empty JSON object
 * as the body, and returns the raw Retrofit response for rebootRouterWithOutHeader to interpret.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.feature.routersdk.router.rgm.data.api.RGMAPIInterface

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Response

internal suspend fun RGMAdapter.rebootRouterWithOutHeaderResponse(): Response<ResponseBody> =
    (rgmApiClient.apiService as RGMAPIInterface).rebootRouter(
        chServiceId,
        "{}".toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )
