/*
 * Retrofit definition of one endpoint that posts a list of JSON objects and returns the raw
 * response, whose JSON array body may be null.
 */
package com.valsaro.android.sdk.security.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiService {
    @Headers("Content-Type: application/json")
    @POST("/generic_devices")
    suspend fun registerDevices(@Body data: List<JsonObject>): Response<JsonArray?>
}
