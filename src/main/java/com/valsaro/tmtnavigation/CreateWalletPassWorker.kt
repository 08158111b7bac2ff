/*
 * Runs a background job that asks the API for an adaptive wallet-pass link for one campaign. It
 * reads SOURCE, CAMPAIGN_ID and CAMPAIGN_NAME from the input and looks the campaign up in the
 * locally stored app config. It fails without calling the API when wallet pass is not enabled or
 * no campaign matches. Otherwise it sends the request through the repository's safe call. A
 * success returns the link id and URLs as output, and an API error returns the error code and
 * message as the failure's output data. All failure paths except the unmatched-result branch are
 * reported through logWalletPassError.
 */
package com.valsaro.tmtnavigation

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.valsaro.tmtcore.exceptions.WalletPassException
import com.valsaro.tmtcore.exceptions.WalletPassHandleException
import com.valsaro.tmtcore.models.APIError
import com.valsaro.tmtcore.models.walletpass.CreateAdaptiveLinkRequestBody
import com.valsaro.tmtcore.models.walletpass.CreateAdaptiveLinkResponseBody
import com.valsaro.tmtcore.util.ResultWrapper
import com.valsaro.tmtcore.util.TMTGlobalInfo
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import diagnostics.Errors
import logging.AppLog
import repository.ApiRepository
import repository.CreateAdaptiveLinkBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CreateWalletPassWorker(context: Context, params: WorkerParameters): CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val hiltEntryPoint = EntryPointAccessors.fromApplication(applicationContext, CreateWalletPassWorkerEntryPoint::class.java)
        val apiRepository = hiltEntryPoint.getApiRepository()
        val globalInfoManager = hiltEntryPoint.getTmtGlobalInfo()
        val source = inputData.getString("SOURCE")
        val campaignId = inputData.getString("CAMPAIGN_ID")
        val campaignName = inputData.getString("CAMPAIGN_NAME")
        // Null when there is no local config or it has no walletPass section. In either case the
        // guard below fails the work.
        val walletPass =  globalInfoManager.appConfigPreferences.getLocalAppConfig()?.walletPass
        val campaign = walletPass?.config?.findCampaignByIdOrName(campaignId, campaignName)

        // `!= true` treats a null enabled flag the same as false. The message records both
        // conditions, so the log shows which check stopped the run.
        if (walletPass?.enabled != true || campaign == null) {
                logWalletPassError(
                    source = source,
                    campaignId = campaignId,
                    campaignName = campaignName,
                    errorMessage = "Wallet Pass Enabled: ${walletPass?.enabled},  Campaign details available: ${campaign != null}"
                )
            return@withContext Result.failure()
        }
        try {
            val request = CreateAdaptiveLinkRequestBody(
                campaign,
                source
            )
            // The when binds the response so that each branch can read the value or error of its
            // own ResultWrapper subtype.
            when (val response = apiRepository.safeApiCall(Dispatchers.IO, null, CreateAdaptiveLinkBlock(apiRepository, request, null))) {
                is ResultWrapper.Success -> {
                    return@withContext Result.success(
                        response.value.toWorkData()
                    )
                }
                is ResultWrapper.Error -> {
                    // response.error may be null, so the code and message may be logged as null.
                    logWalletPassError(
                        source = source,
                        campaignId = campaignId,
                        campaignName = campaignName,
                        errorCode = response.error?.code,
                        errorMessage = response.error?.systemMessage
                    )
                    // The error details are attached to the failure, so whoever observes the work
                    // can read ERROR_CODE and ERROR_MESSAGE without consulting the log.
                    return@withContext Result.failure(
                        response.error.toWorkData()
                    )
                }
                else -> return@withContext Result.failure()
            }
        } catch (ex: Exception) {
            // Exceptions thrown while building the request or during the call end here.
            // Errors.describe supplies the message, and no error code is recorded.
            logWalletPassError(
                source = source,
                campaignId = campaignId,
                campaignName = campaignName,
                errorMessage = Errors.describe(ex)
            )
            return@withContext Result.failure()
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface CreateWalletPassWorkerEntryPoint {
        fun getApiRepository(): ApiRepository
        fun getTmtGlobalInfo(): TMTGlobalInfo
    }

    /**
     * Wraps the context in a WalletPassException inside a WalletPassHandleException and hands it
     * to AppLog.exception. The same message goes both into the exception and as the log text.
     * errorCode defaults to null for paths that have no API error.
     */
    private fun logWalletPassError(
        source: String?,
        campaignId: String?,
        campaignName: String?,
        errorCode: String? = null,
        errorMessage: String? = null
    ) {
        AppLog.exception(
            WalletPassHandleException(
                WalletPassException(
                    source = source,
                    campaignId = campaignId,
                    campaignName = campaignName,
                    errorCode = errorCode,
                    message = errorMessage,
                )
            ),
            errorMessage
        )
    }
}

/**
 * Maps the response onto the keys that the success output exposes. A null field is stored as a
 * null value under its key.
 */
private fun CreateAdaptiveLinkResponseBody.toWorkData(): Data = Data.Builder()
    .putString("ADAPTIVE_LINK_ID", adaptiveLinkId)
    .putString("ADAPTIVE_LINK_URL", adaptiveUrl)
    .putString("ADAPTIVE_IOS_URL", iosUrl)
    .putString("ADAPTIVE_ANDROID_URL", androidUrl)
    .build()

/**
 * The receiver may be null, for example when an Error result carries no error. In that case both
 * keys are still written, with null values.
 */
private fun APIError?.toWorkData(): Data = Data.Builder()
    .putString("ERROR_CODE", this?.code)
    .putString("ERROR_MESSAGE", this?.systemMessage)
    .build()
