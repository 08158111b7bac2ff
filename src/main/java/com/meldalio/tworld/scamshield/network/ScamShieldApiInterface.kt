/*
 * Declares the Retrofit service for the scam-protection backend: each suspend function maps one
 * HTTP verb to a path from ScamShieldApiEndPoints, sending data as a body, query parameters or
 * custom x- headers. Most results come wrapped in NetworkResult, usually around BaseResponse.
 * Three calls return a plain Response<Unit>, so their callers must read the status code
 * themselves.
 */
package com.meldalio.tworld.scamshield.network

import com.meldalio.tworld.scamshieldinterface.models.model.Data
import com.meldalio.tworld.scamshieldinterface.models.model.VoidReplacementModel
import com.meldalio.tworld.scamshieldinterface.models.model.callerid.CallerIdEnableData
import com.meldalio.tworld.scamshieldinterface.models.model.callerid.CallerIdResponseData
import com.meldalio.tworld.scamshieldinterface.models.model.category_manager.SpamCallCategoriesEnableDisableRequest
import com.meldalio.tworld.scamshieldinterface.models.model.category_manager.SpamCallCategoryResponseData
import com.meldalio.tworld.scamshieldinterface.models.model.combinedFeature.CombinedFeatureData
import com.meldalio.tworld.scamshieldinterface.models.model.delete_calllog.DeleteCallLogData
import com.meldalio.tworld.scamshieldinterface.models.model.featurestate.FeatureStateData
import com.meldalio.tworld.scamshieldinterface.models.model.lookup.LookupData
import com.meldalio.tworld.scamshieldinterface.models.model.register.FirstTimeRegisterUserRequestData
import com.meldalio.tworld.scamshieldinterface.models.model.register.FirstTimeRegisterUserResponseData
import com.meldalio.tworld.scamshieldinterface.models.model.report_caller.ReportCallerData
import com.meldalio.tworld.scamshieldinterface.models.model.report_caller.ReportCallerResponse
import com.meldalio.tworld.scamshieldinterface.models.model.scamBlockEnableModel.ScamBlockEnableData
import com.meldalio.tworld.scamshieldinterface.models.model.scamBlockEnableModel.ScamOnOffModel
import com.meldalio.tworld.scamshieldinterface.models.model.userpreferences.UserPreferenceData
import com.meldalio.tworld.scamshieldinterface.models.model.userpreferences.UserPreferencePostData
import com.meldalio.tworld.scamshieldinterface.models.model.userpreferences.UserPreferencePostRequest
import com.meldalio.tworld.scamshieldinterface.models.model.userpreferences.UserPreferencePutRequest
import com.meldalio.tworld.scamshieldinterface.models.model.userpreferences.UserPreferenceStatusData
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ScamShieldApiInterface {
    @GET(ScamShieldApiEndPoints.COMBINED_FEATURE)
    suspend fun getCombinedFeatureData(): NetworkResult<BaseResponse<CombinedFeatureData>>

    /**
     * Registers the user for the first time; the request object is sent as the body.
     */
    @POST(ScamShieldApiEndPoints.REGISTER)
    suspend fun getFirstTimeUserRegister(@Body firstTimeRegisterUserRequestData: FirstTimeRegisterUserRequestData)
    : NetworkResult<BaseResponse<FirstTimeRegisterUserResponseData>>

    @GET(ScamShieldApiEndPoints.FEATURE_STATE)
    suspend fun getFeatureState(): NetworkResult<BaseResponse<FeatureStateData>>

    /**
     * Shares the categories path with the GET below; the POST sends which spam categories to turn
     * on or off and expects no data back.
     */
    @POST(ScamShieldApiEndPoints.CATEGORIES)
    suspend fun getSpamCallCategoriesEnableDisable(@Body spamCallCategoriesEnableDisableRequest: SpamCallCategoriesEnableDisableRequest)
    : NetworkResult<BaseResponse<Void>>

    @GET(ScamShieldApiEndPoints.CATEGORIES)
    suspend fun getSpamCallCategoriesData(): NetworkResult<BaseResponse<SpamCallCategoryResponseData>>

    /**
     * This PUT, the caller-ID enable and setBasicToPremium all hit the same feature path, so the
     * server can tell them apart only by the body sent.
     */
    @PUT(ScamShieldApiEndPoints.FEATURE)
    suspend fun getScamEnableFeatureData(@Body requestBody: ScamBlockEnableData)
    : NetworkResult<ScamOnOffModel>

    /**
     * Turns off scam blocking by deleting its feature code; the path carries the whole request,
     * with no body.
     */
    @DELETE(ScamShieldApiEndPoints.FEATURE_SCAM_BLK)
    suspend fun getScamDisableFeatureData(): NetworkResult<ScamOnOffModel>

    @PUT(ScamShieldApiEndPoints.FEATURE)
    suspend fun getCallerIdEnableFeatureData(@Body requestBody: CallerIdEnableData)
    : NetworkResult<BaseResponse<Void>>

    @DELETE(ScamShieldApiEndPoints.FEATURE_CALLERID)
    suspend fun getCallerIdDisableFeatureData(): NetworkResult<BaseResponse<Void>>

    /**
     * The number to look up goes in the x-callernumber header, not in the URL.
     */
    @GET(ScamShieldApiEndPoints.LOOK_UP)
    suspend fun getLookupNumber(@Header("x-callernumber") xHcallernumber: String)
    : NetworkResult<BaseResponse<LookupData>>


    /**
     * Pages through the call log, for example calllog?page=2&pagesize=20&filter=<filter>; all
     * three query values are always sent.
     */
    @GET(ScamShieldApiEndPoints.CALL_LOG)
    suspend fun getCallRecord(
        @Query("page") page: Int,
        @Query("pagesize") pagesize: Int,
        @Query("filter") filter: String
    )
    : NetworkResult<BaseResponse<Data>>

    /**
     * Adds the fixed x-checkcnam: true header to every call, next to the number. If callerID is
     * null, Retrofit leaves the x-callernumber header out.
     */
    @GET(ScamShieldApiEndPoints.LOOKUP_CNAM)
    @Headers("x-checkcnam: true")
    suspend fun getCallerIdData(
        @Header("x-callernumber") callerID: String?
     ): NetworkResult<BaseResponse<CallerIdResponseData>>

    /**
     * GET, POST, PUT and DELETE all share the user-preference path; PUT and DELETE pick the stored
     * preference by the x-userprefid header.
     */
    @GET(ScamShieldApiEndPoints.USER_PREF)
    suspend fun getUserPrefs(): NetworkResult<BaseResponse<UserPreferenceData>>

    @POST(ScamShieldApiEndPoints.USER_PREF)
    suspend fun postUserPrefs(@Body request: UserPreferencePostRequest)
    : NetworkResult<BaseResponse<UserPreferencePostData>>

    /**
     * Returns a raw Response, so a failed status does not throw here; the caller has to check
     * isSuccessful.
     */
    @PUT(ScamShieldApiEndPoints.USER_PREF)
    suspend fun putUserPrefs(
        @Header("x-userprefid") xuserprefid: String,
        @Body request: UserPreferencePutRequest
    ): Response<Unit>

    @DELETE(ScamShieldApiEndPoints.USER_PREF)
    suspend fun deleteUserPrefs(@Header("x-userprefid") xuserprefid: String): Response<Unit>

    /**
     * Moves the account from premium to basic by deleting the CMGR_VMT feature; setBasicToPremium
     * reverses it with a PUT to the shared feature path.
     */
    @DELETE(ScamShieldApiEndPoints.FEATURE_CMGR_VMT)
    suspend fun setPremiumToBasic(): NetworkResult<VoidReplacementModel>

    @PUT(ScamShieldApiEndPoints.FEATURE)
    suspend fun setBasicToPremium(@Body requestBody: ScamBlockEnableData)
    : NetworkResult<VoidReplacementModel>

    /**
     * Uses PUT, not DELETE, so the entries to remove can travel in a request body.
     */
    @PUT(ScamShieldApiEndPoints.CALL_LOG_DELETE)
    suspend fun deleteCallLog(@Body requestBody: DeleteCallLogData): Response<Unit>

    @POST(ScamShieldApiEndPoints.REPORTS)
    suspend fun reportCaller(@Body requestBody: ReportCallerData)
    : NetworkResult<BaseResponse<ReportCallerResponse>>

    /**
     * Looks up a preference status by the transaction id given in the x-transactionid header.
     */
    @GET(ScamShieldApiEndPoints.USER_PREF_STATUS)
    suspend fun getUserPrefStatus(@Header("x-transactionid") transactionId : String)
    : NetworkResult<BaseResponse<UserPreferenceStatusData>>
}
