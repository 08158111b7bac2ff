/*
 * Runs a background job that creates an adaptive wallet-pass link for a single campaign. doWork
 * gets the repository and stored app config through a Hilt entry point. It reads the source and
 * the campaign id or name from input data, then looks up the campaign in the config's walletPass
 * section. If the feature is off or no campaign matches, it logs and fails without a network call.
 * Otherwise it sends the request and turns a success into output data through toWorkData, while
 * each failure path returns a failure result, most of them logged. The companion keys name both
 * the input entries and the output entries.
 */
package com.garnolia.discover.network

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.feature.discoverinterface.models.walletpass.CreateAdaptiveLinkRequestBody
import com.meldalio.tworld.feature.discoverinterface.models.walletpass.CreateAdaptiveLinkResponseBody
import com.meldalio.tworld.feature.discoverinterface.models.walletpass.WalletPassException
import com.meldalio.tworld.feature.discoverinterface.models.walletpass.WalletPassHandleException
import com.meldalio.tworld.feature.discoverinterface.repository.IDiscoverRepository
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltWorker
class CreateWalletPassWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters
) : CoroutineWorker(context, params) {

    /**
     * Keys for the worker's Data. The first three are read from input, the adaptive-link keys are
     * written on success, and USER_MESSAGE_KEY carries the error text of a network failure.
     */
    companion object {
        const val SOURCE_KEY = "SOURCE"
        const val CAMPAIGN_ID_KEY = "CAMPAIGN_ID"
        const val CAMPAIGN_NAME_KEY = "CAMPAIGN_NAME"

        const val ADAPTIVE_LINK_ID_KEY = "ADAPTIVE_LINK_ID"
        const val ADAPTIVE_LINK_EXTERNAL_ID_KEY = "ADAPTIVE_LINK_EXTERNAL_ID"
        const val ADAPTIVE_LINK_URL_KEY = "ADAPTIVE_LINK_URL"
        const val ADAPTIVE_IOS_URL_KEY = "ADAPTIVE_IOS_URL"
        const val ADAPTIVE_ANDROID_URL_KEY = "ADAPTIVE_ANDROID_URL"

        const val USER_MESSAGE_KEY = "USER_MESSAGE"
    }

    /**
     * Lets doWork fetch singleton dependencies from the application component at run time, instead
     * of through the assisted constructor.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WorkerEntryPoint {
        fun getDiscoverRepository(): IDiscoverRepository

        fun getAppConfigPreferences(): AppConfigPreferences
    }

    /**
     * Runs the whole job on the IO dispatcher. Every branch ends in success or failure, and none
     * asks WorkManager to retry.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val entryPoint = EntryPointAccessors.fromApplication(
            applicationContext,
            WorkerEntryPoint::class.java
        )
        val repository = entryPoint.getDiscoverRepository()
        val preferences = entryPoint.getAppConfigPreferences()
        // A missing source falls back to "TMT". Campaign id and name stay nullable and are both
        // passed to the lookup, which may match on either.
        val source = inputData.getString(SOURCE_KEY) ?: "TMT"
        val inAppCampaignId = inputData.getString(CAMPAIGN_ID_KEY)
        val externalCampaignName = inputData.getString(CAMPAIGN_NAME_KEY)
        val uiConfig = preferences.getLocalAppConfig()?.walletPass
        val campaignDetails = uiConfig?.config?.findCampaignByIdOrName(
            campaignId = inAppCampaignId,
            campaignName = externalCampaignName
        )
        // A null config, an enabled flag that is false or null, or no matching campaign all fail
        // here. For example, enabled = null logs "Wallet Pass Enabled: null" and returns failure
        // without calling the repository.
        if (uiConfig?.enabled != true || campaignDetails == null) {
            logWalletPassError(
                source = source,
                campaignId = inAppCampaignId,
                externalCampaignName = externalCampaignName,
                errorMessage = "Wallet Pass Enabled: ${uiConfig?.enabled},  Campaign details available: ${campaignDetails != null}"
            )
            return@withContext Result.failure()
        }
        try {
            val requestBody = CreateAdaptiveLinkRequestBody(
                campaign = campaignDetails,
                source = source
            )
            // Only Success and NetworkError are mapped. Any other NetworkResult fails with no log
            // and no output data.
            when (val response = repository.createAdaptiveLink(body = requestBody)) {
                is NetworkResult.Success<*> -> {
                    // The cast assumes the success payload is a CreateAdaptiveLinkResponseBody.
                    // Any other type throws ClassCastException, which the catch below turns into a
                    // logged failure.
                    val outputData = (response.response as CreateAdaptiveLinkResponseBody).toWorkData()
                    Result.success(outputData)
                }

                is NetworkResult.NetworkError -> {
                    val error = response.error
                    logWalletPassError(
                        source = source,
                        campaignId = inAppCampaignId,
                        externalCampaignName = externalCampaignName,
                        errorMessage = error.message
                    )
                    // The error message is attached to the failure output so whoever observes the
                    // work can show it to the user.
                    Result.failure(
                        Data.Builder()
                            .putString(USER_MESSAGE_KEY, error.message)
                            .build()
                    )
                }

                else -> Result.failure()
            }
        } catch (e: Exception) {
            // Exceptions from building the request, the repository call or the cast are logged
            // with the full stack trace as the message.
            logWalletPassError(
                source = source,
                campaignId = inAppCampaignId,
                externalCampaignName = externalCampaignName,
                errorMessage = e.stackTraceToString()
            )
            Result.failure()
        }
    }

    /**
     * Logs at error level through Timber, wrapping the context in WalletPassHandleException so
     * that source, campaign id and name travel with the throwable. This worker always passes a
     * null errorCode.
     */
    internal fun logWalletPassError(
        source: String?,
        campaignId: String?,
        externalCampaignName: String?,
        errorMessage: String?
    ) {
        Timber.e(
            WalletPassHandleException(
                WalletPassException(
                    source = source,
                    campaignId = campaignId,
                    campaignName = externalCampaignName,
                    errorCode = null,
                    message = errorMessage,
                )
            ),
            errorMessage
        )
    }
}
