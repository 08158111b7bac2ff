/*
 * Sends the reboot request tied to a transaction id, passing the adapter's chServiceId and an
 * empty JSON object as the body, and returns Retrofit's raw response unmapped.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.feature.routersdk.router.rgm.data.api.RGMAPIInterface

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import retrofit2.Response

internal suspend fun RGMAdapter.rebootRouterWithHeaderResponse(transactionId: String): Response<ResponseBody> =
    (rgmApiClient.apiService as RGMAPIInterface).rebootRouterWithTransactionId(
        chServiceId,
        transactionId,
        "{}".toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )
