/*
 * Declares the suspend calls of the ScamShield feature: paged call records, scam blocking and
 * caller ID toggles, spam-category settings, number lookup, feature state, first-time
 * registration, tier and trial changes, call-log deletion, caller reporting, and create, read,
 * update and delete of user preferences. Most results come in NetworkResult, usually around a
 * BaseResponse envelope. deleteCallLog, putUserPrefs and deleteUserPrefs instead return a raw
 * retrofit Response<Unit>, so callers read the HTTP status from it themselves.
 */
package com.meldalio.tworld.scamshieldinterface.models.repository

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

interface IScamShieldRepository {
    /**
     * Unlike IBFFRepository.getCallRecord, which takes no arguments, this one is paged by page and
     * pageSize and narrowed by a filter string.
     */
    suspend fun getCallRecord(
        page: Int,
        pageSize: Int,
        filter: String
    ): NetworkResult<BaseResponse<Data>>

    /**
     * Enabling and disabling here return a ScamOnOffModel directly, without a BaseResponse
     * envelope, unlike the Void results of the IBFFRepository versions.
     */
    suspend fun getScamEnableFeatureData(scamBlockEnableData: ScamBlockEnableData): NetworkResult<ScamOnOffModel>

    suspend fun getScamDisableFeatureData(): NetworkResult<ScamOnOffModel>

    suspend fun getSpamCallCategoriesData(): NetworkResult<BaseResponse<SpamCallCategoryResponseData>>

    /**
     * The payload is Void, so only the BaseResponse envelope tells the caller the outcome.
     */
    suspend fun getSpamCallCategoriesEnableDisable(spamCallCategoriesEnableDisableRequest : SpamCallCategoriesEnableDisableRequest): NetworkResult<BaseResponse<Void>>

    /**
     * userNumberRegistered is nullable, so the request can be made without a registered number.
     */
    suspend fun getCallerIdData(userNumberRegistered: String?): NetworkResult<BaseResponse<CallerIdResponseData>>

    /**
     * The Void? payload means any data in the envelope is expected to be null.
     */
    suspend fun getCallerIdEnableFeatureData(callerIdEnableData: CallerIdEnableData): NetworkResult<BaseResponse<Void?>>

    suspend fun getCallerIdDisableFeatureData(): NetworkResult<BaseResponse<Void?>>

    suspend fun getLookupNumber(
        number: String
    ): NetworkResult<BaseResponse<LookupData>>

    suspend fun getFeatureState(): NetworkResult<BaseResponse<FeatureStateData>>

    suspend fun getFirstTimeUserRegister(firstTimeRegisterUserRequestData: FirstTimeRegisterUserRequestData): NetworkResult<BaseResponse<FirstTimeRegisterUserResponseData>>
    suspend fun getCombinedFeatureData(): NetworkResult<BaseResponse<CombinedFeatureData>>
    /**
     * This setPremiumToBasic takes no feature code, and toggleTrial below takes
     * ScamBlockEnableData instead of the featureCode string used in IBFFRepository.
     */
    suspend fun setPremiumToBasic(): NetworkResult<VoidReplacementModel>

    suspend fun deleteCallLog(deleteCallLogData: DeleteCallLogData): Response<Unit>

    suspend fun reportCaller(reportCallerData: ReportCallerData): NetworkResult<BaseResponse<ReportCallerResponse>>
    suspend fun setBasicToPremium(scamBlockEnableData: ScamBlockEnableData): NetworkResult<VoidReplacementModel>
    suspend fun toggleTrial(scamBlockEnableData: ScamBlockEnableData): NetworkResult<VoidReplacementModel>
    suspend fun getUserPrefs(): NetworkResult<BaseResponse<UserPreferenceData>>
    /**
     * Looked up by transaction id; the answer is a UserPreferenceStatusData that lists successful
     * and failed entries separately.
     */
    suspend fun getUserPrefStatus(transactionId: String): NetworkResult<BaseResponse<UserPreferenceStatusData>>
    suspend fun postUserPrefs(userPreferencePostRequest: UserPreferencePostRequest): NetworkResult<BaseResponse<UserPreferencePostData>>
    /**
     * Update and delete each target one preference by userPrefId and give back only the raw
     * Response.
     */
    suspend fun putUserPrefs(userPrefId : String, userPreferencePutRequest: UserPreferencePutRequest): Response<Unit>
    suspend fun deleteUserPrefs(userPrefId : String): Response<Unit>
}
