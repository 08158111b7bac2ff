/*
 * Implements the scam-shield repository contract by forwarding each call to the network service
 * held by ScamShieldApiClient. Every method runs its request inside withContext on the injected IO
 * dispatcher, so callers can invoke these suspend functions from the main thread. No method
 * validates, caches or transforms its data: arguments pass to the service as given, and the
 * service's result returns as is. Most methods return a NetworkResult, often wrapping a
 * BaseResponse. deleteUserPrefs, putUserPrefs and deleteCallLog instead return a raw Retrofit
 * Response, so their callers must read the HTTP status themselves.
 */
package com.meldalio.tworld.scamshield.network

import com.meldalio.tworld.commonutil.StandardDispatchers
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
import com.meldalio.tworld.scamshieldinterface.models.repository.IScamShieldRepository
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Holds no state besides its two constructor dependencies, so calls may run concurrently in any
 * order. Each method reads apiClient.apiService again and casts it to ScamShieldApiInterface. If
 * that service is not of that type, the cast throws ClassCastException inside the IO context, and
 * the exception reaches the caller.
 */
@Singleton
class ScamShieldRepository(
    private val apiClient: ScamShieldApiClient,
    private val dispatchers: StandardDispatchers,
) : IScamShieldRepository {
    /**
     * withContext suspends the caller until the service call finishes and returns the block's
     * value. If the calling coroutine is cancelled, the request's suspension is cancelled with it.
     */
    override suspend fun getFeatureState(): NetworkResult<BaseResponse<FeatureStateData>> {
        return withContext(dispatchers.ioDispatcher) {
            (apiClient.apiService as ScamShieldApiInterface).getFeatureState()
        }
    }

    /**
     * Takes no request body, unlike the enable counterpart below, which sends a
     * ScamBlockEnableData.
     */
    override suspend fun getScamDisableFeatureData(): NetworkResult<ScamOnOffModel> {
        return withContext(dispatchers.ioDispatcher) {
            (apiClient.apiService as ScamShieldApiInterface).getScamDisableFeatureData()
        }
    }

    /**
     * Passes scamBlockEnableData to the service unchanged, and the reply is typed as
     * ScamOnOffModel rather than a BaseResponse.
     */
    override suspend fun getScamEnableFeatureData(scamBlockEnableData: ScamBlockEnableData): NetworkResult<ScamOnOffModel> {
        return withContext(dispatchers.ioDispatcher) {
            (apiClient.apiService as ScamShieldApiInterface).getScamEnableFeatureData(scamBlockEnableData)
        }
    }

    /**
     * The reply is typed BaseResponse<Void?>, so any payload is ignored and only the wrapper's
     * outcome matters.
     */
    override suspend fun getCallerIdDisableFeatureData(): NetworkResult<BaseResponse<Void?>> {
        return withContext(dispatchers.ioDispatcher) {
            (apiClient.apiService as ScamShieldApiInterface).getCallerIdDisableFeatureData()
        }
    }

    /**
     * Mirrors the disable call, but sends callerIdEnableData as the request argument.
     */
    override suspend fun getCallerIdEnableFeatureData(callerIdEnableData: CallerIdEnableData): NetworkResult<BaseResponse<Void?>> {
        return withContext(dispatchers.ioDispatcher) {
            (apiClient.apiService as ScamShieldApiInterface).getCallerIdEnableFeatureData(callerIdEnableData)
        }
    }

    override suspend fun getUserPrefs(): NetworkResult<BaseResponse<UserPreferenceData>> {
        return withContext(dispatchers.ioDispatcher) {
            (apiClient.apiService as ScamShieldApiInterface).getUserPrefs()
        }
    }

    /**
     * Returns Response<Unit> rather than a NetworkResult. A non-2xx status does not become an
     * error here, so callers must check isSuccessful or the status code.
     */
    override suspend fun deleteUserPrefs(userPrefId: String): Response<Unit> {
        return withContext(dispatchers.ioDispatcher) {
            (apiClient.apiService as ScamShieldApiInterface).deleteUserPrefs(userPrefId)
        }
    }

    /**
     * userPrefId names the preference entry being replaced. Both arguments pass through untouched,
     * and, as with delete, the caller reads success from the Response status.
     */
    override suspend fun putUserPrefs(
        userPrefId: String,
        userPreferencePutRequest: UserPreferencePutRequest
    ): Response<Unit> {
        return withContext(dispatchers.ioDispatcher) {
            (apiClient.apiService as ScamShieldApiInterface).putUserPrefs(
                userPrefId,
                userPreferencePutRequest
            )
        }
    }

    /**
     * Creating a preference yields UserPreferencePostData. Its transactionId-style value is what
     * getUserPrefStatus takes, so a caller typically posts first and then polls that status.
     */
    override suspend fun postUserPrefs(userPreferencePostRequest: UserPreferencePostRequest): NetworkResult<BaseResponse<UserPreferencePostData>> {
        return withContext(dispatchers.ioDispatcher) {
            (apiClient.apiService as ScamShieldApiInterface).postUserPrefs(
                userPreferencePostRequest
            )
        }
    }

    /**
     * transactionId is forwarded as is; an empty string is not rejected here.
     */
    override suspend fun getUserPrefStatus(transactionId: String): NetworkResult<BaseResponse<UserPreferenceStatusData>> {
        return withContext(dispatchers.ioDispatcher) {
            (apiClient.apiService as ScamShieldApiInterface).getUserPrefStatus(transactionId)
        }
    }

    /**
     * userNumberRegistered is nullable and is handed to the service as null when absent; whatever
     * the service does with a null number decides the result.
     */
    override suspend fun getCallerIdData(userNumberRegistered: String?): NetworkResult<BaseResponse<CallerIdResponseData>> {
        return withContext(dispatchers.ioDispatcher) {
            (apiClient.apiService as ScamShieldApiInterface).getCallerIdData(
                userNumberRegistered
            )
        }
    }

    /**
     * The number is sent as given, with no normalisation of spaces, prefixes or country codes.
     */
    override suspend fun getLookupNumber(number: String): NetworkResult<BaseResponse<LookupData>> {
        return withContext(dispatchers.ioDispatcher) {
            (apiClient.apiService as ScamShieldApiInterface).getLookupNumber(
                number
            )
        }

    }

    /**
     * reportCallerData is forwarded unchanged, and the reply arrives as ReportCallerResponse
     * inside a BaseResponse.
     */
    override suspend fun reportCaller(reportCallerData: ReportCallerData): NetworkResult<BaseResponse<ReportCallerResponse>> {
        return withContext(dispatchers.ioDispatcher) {
            (apiClient.apiService as ScamShieldApiInterface).reportCaller(reportCallerData)
        }
    }

    /**
     * Another raw Response<Unit> call. Success is known only from the HTTP status the caller
     * inspects.
     */
    override suspend fun deleteCallLog(deleteCallLogData: DeleteCallLogData): Response<Unit> {
        return withContext(dispatchers.ioDispatcher) {
            (apiClient.apiService as ScamShieldApiInterface).deleteCallLog(deleteCallLogData)
        }
    }

    /**
     * page, pageSize and filter go to the service in that order without range checks, so zero,
     * negative or oversized values reach the server. For example, page 2 with pageSize 20 is sent
     * exactly as 2 and 20.
     */
    override suspend fun getCallRecord(
        page: Int,
        pageSize: Int,
        filter: String
    ): NetworkResult<BaseResponse<Data>> {
        return withContext(dispatchers.ioDispatcher) {
            (apiClient.apiService as ScamShieldApiInterface).getCallRecord(
                page,
                pageSize,
                filter
            )
        }
    }

    /**
     * Fetches the combined feature payload in one request, with no arguments and no local merging.
     */
    override suspend fun getCombinedFeatureData(): NetworkResult<BaseResponse<CombinedFeatureData>> {
        return withContext(dispatchers.ioDispatcher) {
            (apiClient.apiService as ScamShieldApiInterface).getCombinedFeatureData()
        }
    }

    /**
     * The reply type is BaseResponse<Void>, non-null here unlike the caller-id calls, so only the
     * wrapper's status carries meaning.
     */
    override suspend fun getSpamCallCategoriesEnableDisable(spamCallCategoriesEnableDisableRequest: SpamCallCategoriesEnableDisableRequest): NetworkResult<BaseResponse<Void>> {
        return withContext(dispatchers.ioDispatcher){
            (apiClient.apiService as ScamShieldApiInterface).getSpamCallCategoriesEnableDisable(spamCallCategoriesEnableDisableRequest)
        }
    }

    /**
     * Reads the current spam-category list; it takes no arguments and the result is not stored.
     */
    override suspend fun getSpamCallCategoriesData(): NetworkResult<BaseResponse<SpamCallCategoryResponseData>> {
        return withContext(dispatchers.ioDispatcher){
            (apiClient.apiService as ScamShieldApiInterface).getSpamCallCategoriesData()
        }
    }

    /**
     * Forwards the registration request body unchanged and returns the server's registration data.
     */
    override suspend fun getFirstTimeUserRegister(firstTimeRegisterUserRequestData: FirstTimeRegisterUserRequestData): NetworkResult<BaseResponse<FirstTimeRegisterUserResponseData>> {
        return withContext(dispatchers.ioDispatcher){
            (apiClient.apiService as ScamShieldApiInterface).getFirstTimeUserRegister(firstTimeRegisterUserRequestData)
        }
    }

    /**
     * Both plan-change calls return VoidReplacementModel rather than BaseResponse, so their
     * results are read differently from the other methods.
     */
    override suspend fun setBasicToPremium(scamBlockEnableData: ScamBlockEnableData): NetworkResult<VoidReplacementModel> {
        return withContext(dispatchers.ioDispatcher){
            (apiClient.apiService as ScamShieldApiInterface).setBasicToPremium(scamBlockEnableData)
        }
    }

    /**
     * Sends no request body; the downgrade is decided by the service alone.
     */
    override suspend fun setPremiumToBasic(): NetworkResult<VoidReplacementModel> {
        return withContext(dispatchers.ioDispatcher){
            (apiClient.apiService as ScamShieldApiInterface).setPremiumToBasic()
        }
    }

    override suspend fun toggleTrial(scamBlockEnableData: ScamBlockEnableData): NetworkResult<VoidReplacementModel> {
        return withContext(dispatchers.ioDispatcher){
            (apiClient.apiService as ScamShieldApiInterface).setBasicToPremium(scamBlockEnableData)
        }
    }

}
