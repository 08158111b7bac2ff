/*
 * Fetches self-care data through the API client's service and returns each result as a Resource.
 * The two document downloads catch their own exceptions, while the other calls go through
 * selfCareApiWrapper. Line usage and account details are kept in in-memory fields of this
 * singleton and are returned without a network call until a hard refresh clears them. Plan
 * summary, line usage and account details run on the IO dispatcher.
 */
package com.meldalio.tworld.selfcare.network.api

import javax.inject.Inject
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.selfcare.utils.selfCareApiWrapper
import com.meldalio.tworld.selfcareinterface.ISelfCareRepository
import com.meldalio.tworld.selfcareinterface.model.remote.LineDetailApiResponse
import com.meldalio.tworld.selfcareinterface.model.remote.LineDetailsApiRequest
import com.meldalio.tworld.selfcareinterface.model.remote.PlanSummaryApiRequest
import com.meldalio.tworld.selfcareinterface.model.remote.SefCareLineUsageData
import com.meldalio.tworld.selfcareinterface.model.remote.SelfCareAccountDetailApiResponse
import com.meldalio.tworld.selfcareinterface.model.remote.SelfCareAccountDetailLineData
import com.meldalio.tworld.selfcareinterface.model.remote.accountactivity.AccountActivityApiResponse
import com.meldalio.tworld.twcoreinterface.data.Resource
import java.net.UnknownHostException
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.HttpException
import timber.log.Timber

@Singleton
class SelfCareRepositoryImpl @Inject constructor(
    private val selfCareApiClient: SelfCareApiClient,
    private val standardDispatchers: StandardDispatchers
) : ISelfCareRepository {

    @Volatile
    private var cachedAccountDetails: SelfCareAccountDetailApiResponse? = null

    @Volatile
    private var cachedLineUsage: SefCareLineUsageData? = null

    override suspend fun getAccountActivityData(
        category: String,
        startDate: String,
        endDate: String,
    ): Resource<AccountActivityApiResponse> = selfCareApiWrapper {
        // The first argument gets the same "no-cache" value that other calls here pass by name as
        // cacheControl.
        selfCareApiClient.apiService.getAccountActivity(
            "no-cache",
            category,
            startDate,
            endDate
        )
    }

    override suspend fun getAccountActivityBillingPdf(
        accountId: String,
        billId: String,
        templateKey: String
    ): Resource<ResponseBody> {
        // The raw ResponseBody is returned, so this method maps failures itself instead of using
        // selfCareApiWrapper.
        return try {
            val response = selfCareApiClient.apiService.getBillDocument(
                "no-cache",
                billId,
                accountId,
                templateKey
            )
            // A null body becomes a plain Error with no details.
            if (response != null) {
                Resource.Success(data = response)
            } else {
                Resource.Error()
            }
        } catch (e: UnknownHostException) {
            Timber.e(e)
            Resource.NoInternetError()
        } catch (e: HttpException) {
            Timber.e(e)
            Resource.Error()
        } catch (e: Exception) {
            // Other exceptions are returned inside Resource.Exception rather than thrown.
            Resource.Exception(e, null)
        }
    }

    override suspend fun getPlanSummaryData(
        planSummaryRequest: PlanSummaryApiRequest,
        isHardRefresh: Boolean
    ): Resource<SelfCareAccountDetailLineData> = withContext(standardDispatchers.ioDispatcher) {
        val response = selfCareApiWrapper {
            selfCareApiClient.apiService.getPlanSummary(
                cacheControl = if (isHardRefresh) "no-cache" else null,
                planSummaryRequest = planSummaryRequest
            )
        }
        // A wrapper result without data becomes a plain Error, so the kind of failure the wrapper
        // reported is not passed on.
        if (response.hasData()) {
            Resource.Success(data = response.data)
        } else {
            Resource.Error()
        }
    }

    override suspend fun getAccountActivityDocumentPdf(
        resellerId: String,
        lineId: String
    ): Resource<ResponseBody> {
        return try {
            // resellerId goes to the id parameter and lineId to the type parameter.
            val response = selfCareApiClient.apiService.getAccountDocument(
                cacheControl = "no-cache",
                id = resellerId,
                type = lineId
            )
            if (response != null) {
                Resource.Success(data = response)
            } else {
                Resource.Error()
            }
        } catch (e: UnknownHostException) {
            Timber.e(e)
            Resource.NoInternetError()
        } catch (e: HttpException) {
            Timber.e(e)
            Resource.Error()
        } catch (e: Exception) {
            Timber.e(e)
            Resource.Exception(e, null)
        }
    }

    /**
     * Line details are not cached locally; the phone number is sent inside a
     * LineDetailsApiRequest.
     */
    override suspend fun getLineDetails(phoneNumber : String) : Resource<LineDetailApiResponse> =
        selfCareApiWrapper {
            selfCareApiClient.apiService.getLineDetails(
                "no-cache", LineDetailsApiRequest(phoneNumber)
            )
        }


    override suspend fun getLineUsageData(isHardRefresh: Boolean): Resource<SefCareLineUsageData> =
        withContext(standardDispatchers.ioDispatcher) {
            // Serve the cached usage unless a hard refresh was requested
            val cached = cachedLineUsage
            // For example, a first call with false fetches and stores the usage, a second call
            // with false returns it with no request, and a call with true clears it and fetches
            // with "no-cache".
            if (cached != null && !isHardRefresh) {
                return@withContext Resource.Success(cached)
            } else if (cached != null && isHardRefresh) {
                // The cache is cleared before the request, so if the refresh fails it stays empty
                // and the next call without a hard refresh goes to the network.
                cachedLineUsage = null
            }
            val response = selfCareApiWrapper {
                selfCareApiClient.apiService.getLineUsage(
                    cacheControl = when (isHardRefresh) {
                        true -> "no-cache"
                        else -> null
                    }
                )
            }
            if (response.hasData()) {
                // The cache is only written when the response has data, so an Error never replaces
                // a stored value.
                cachedLineUsage = response.data as SefCareLineUsageData?
                return@withContext Resource.Success(data = response.data)
            } else {
                return@withContext Resource.Error()
            }
        }

    override suspend fun getLineListData(isHardRefresh: Boolean): Resource<SelfCareAccountDetailApiResponse> =
        withContext(standardDispatchers.ioDispatcher) {

            // Serve the cached account details unless a hard refresh was requested
            val cached = cachedAccountDetails
            // The same cache rules apply as for line usage, but to account details.
            if (cached != null && !isHardRefresh) {
                return@withContext Resource.Success(cached)
            } else if (cached != null && isHardRefresh) {
                cachedAccountDetails = null
            }

            val response = selfCareApiWrapper {
                selfCareApiClient.apiService.getAccountDetails(
                    cacheControl = when (isHardRefresh) {
                        true -> "no-cache"
                        else -> null
                    }
                )
            }
            if (response.hasData()) {
                // The stored account details are returned on later calls until a hard refresh
                // clears them.
                cachedAccountDetails = response.data as SelfCareAccountDetailApiResponse?
                return@withContext Resource.Success(data = response.data)
            } else {
                return@withContext Resource.Error()
            }
        }

}
