/*
 * Declares the Retrofit endpoints the SDK calls for tokens, the entry point, user journey events
 * and arbitrary posts. Each method returns an unexecuted Call that the caller must execute or
 * enqueue. Relative paths resolve against the client's base URL, while postUserJourney gives an
 * absolute URL and postToUrl takes its whole URL at call time. Every method except
 * generatePopToken sends a workflow header.
 */
package com.valsaro.giffensdk.network

import com.valsaro.giffensdk.model.request.EntryPointRequest
import com.valsaro.giffensdk.model.request.UserJourneyRequest
import com.valsaro.giffensdk.model.response.ApigeeTokenResponse
import com.valsaro.giffensdk.model.response.EntryPointResponse
import com.valsaro.giffensdk.model.response.POpTokenResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface EsimApi {
    companion object

    /**
     * The grant type rides in the query string, and the Authorization header value is sent as
     * given, so the caller supplies any scheme prefix.
     */
    @POST("oauth/v2/token?grant_type=client_credentials")
    fun getApigeeToken(
        @Header("Authorization") clientId: String,
        @Header("workflow") workflowId: String,
        ): Call<ApigeeTokenResponse>

    @POST("acms/acms-entry-points/trialApp/v1/PREPAID")
    fun getEntryPoint(
        @Header("Authorization") apigeeToken: String,
        @Body requestBody: EntryPointRequest,
        @Header("workflow") workflowId: String,
    ): Call<EntryPointResponse>

    @POST("https://acms.msg.carrier.example/acms-trial-app/v1/user-journey")
    fun postUserJourney(
        @Header("token") popToken: String,
        @Body requestBody: UserJourneyRequest,
        @Header("workflow") workflowId: String,
    ): Call<Void>

    @POST
    fun postToUrl(
        @Url url: String,
        @Header("Authorization") sessionToken: String,
        @Header("X-Authorization") popToken: String,
        @Header("sessionEncId") sessionId: String,
        @Body requestBody: RequestBody,
        @Header("workflow") workflowId: String,
        ): Call<String>


    @POST("acms-entry-points/testdrive/generatePopToken")
    fun generatePopToken(): Call<POpTokenResponse>

}
