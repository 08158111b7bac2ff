/*
 * Decides which launcher screen to show and runs start-up side work against the CMS repository and
 * the stored preferences. getLauncherState calls fetchAppStartUpConfig, which refreshes the
 * start-up status on the IO dispatcher and may also fetch the latest page and translation item.
 * getLauncherState then ranks force update, OS version and maintenance to pick a screen.
 * logAppInstallEvent starts an install referrer connection and tracks an install event, with both
 * steps gated by flags in the core preferences. fetchABExperiments stores experiment buckets and
 * fetchAndSaveAdditionalMenu stores menu config; both change preferences only on a successful
 * result.
 */
package com.meldalio.tworld.launcher.main

import android.content.Context
import android.os.Build
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.meldalio.tworld.analytics.utils.InstallReferrerAnalyticsListener
import com.meldalio.tworld.cmsinterface.ICmsPreferences
import com.meldalio.tworld.cmsinterface.data.AppStatus
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import javax.inject.Inject
import kotlinx.coroutines.withContext
import timber.log.Timber

class LauncherInteractor @Inject constructor(
    private val mCmsRepository: ICmsRepository,
    private val mCmsPreferences: ICmsPreferences,
    private val mCorePreferences: ICorePreference,
    private val standardDispatchers: StandardDispatchers,
    private val mAnalyticsHelper: IAnalyticsHelper,
) {
    val repository: ICmsRepository
        get() = mCmsRepository

    /**
     * Picks the launcher screen from the start-up config. Branch order sets priority: force update,
     * then OS version, then maintenance. A failed fetch lets the launch go on.
     */
    suspend fun getLauncherState(): LauncherState {
        // Any refresh result other than Success makes fetchAppStartUpConfig return null, so the
        // launch goes on as AllOK without reading the minimum version.
        val configResponse = fetchAppStartUpConfig()?.response ?: return LauncherState.AllOK
        // Falls back to 23 when the CMS gives no usable minimum version
        val minimumVersion = runCatching { mCmsRepository.getConfig().central.deviceSupport?.minimumVersion }
            .getOrNull()?.toIntOrNull() ?: 23
        val forceUpdate = configResponse.forceUpdate
        val maintenanceMode = configResponse.maintenanceMode
        return when {
            // Null cta, descriptionHtml and ctaTitle become empty strings, while description is
            // passed through unchanged.
            forceUpdate?.active == true ->
                LauncherState.ForceUpdate(true, forceUpdate.cta ?: "", forceUpdate.description, forceUpdate.descriptionHtml ?: "", forceUpdate.ctaTitle ?: "")
            // If the CMS gives "26", a device on SDK 24 gets OSUpdateRequired, as long as force
            // update is not active. An exception from getConfig or a value like "abc" falls back
            // to 23 through runCatching and toIntOrNull.
            Build.VERSION.SDK_INT < minimumVersion -> LauncherState.OSUpdateRequired
            // Maintenance is reached only when force update is inactive and the OS meets the
            // minimum.
            maintenanceMode?.active == true -> LauncherState.Maintenance(true, maintenanceMode.description ?: "")
            else -> LauncherState.AllOK
        }
    }

    fun logAppInstallEvent(context: Context) {
        try {
            // The referrer connection is started only before onboarding is done. Failures thrown
            // here are only logged, and the privacy-gated event below still runs.
            if (!mCorePreferences.isOnboardingDone()) {
                val referrerClient = InstallReferrerClient.newBuilder(context).build()
                // Referrer details arrive later in the listener, not from this call.
                referrerClient.startConnection(
                    InstallReferrerAnalyticsListener(referrerClient, mCorePreferences, mAnalyticsHelper)
                )
            }
        } catch (ex: RemoteException) {
            Timber.e(ex, "<TLife> InstallReferrer Remote Exception occurred while fetching Install Referrer Details")
        } catch (ex: SecurityException) {
            Timber.d("<TLife> InstallReferrer library error $ex")
        }
        // This check is separate from onboarding, so the install event is tracked on every call
        // while privacy is not yet accepted.
        if (!mCorePreferences.hasAcceptedPrivacy()) {
            mAnalyticsHelper.trackEvent(
                category = "Onboarding",
                label = "Event Attribute",
                name = "App Install",
                props = mapOf(
                    "action" to "Screen Loaded",
                    "label" to "App Open",
                    "screen_name" to "App Homepage",
                    "channel" to "Experience"
                )
            )
            mCorePreferences.isFirstRun()
        }
    }

    suspend fun fetchAppStartUpConfig(): NetworkResult.Success<AppStatus>? {
        // The refresh and follow-up fetches run on the IO dispatcher, so main-thread callers can
        // await this safely.
        return withContext(standardDispatchers.ioDispatcher) {
            val response = mCmsRepository.refresh()
            when (response) {
                is NetworkResult.Success -> {
                    // A missing forceUpdate block, or a null active flag, counts as not forced.
                    val forceUpdate = response.response.forceUpdate?.active ?: false
                    if (forceUpdate) {
                        response.response.forceUpdate?.descriptionHtml
                    }
                    // Maintenance mode is checked separately from force update
                    else if (response.response.maintenanceMode?.active == true) {
                        // skip fetching pages while in maintenance
                    } else {
                        // The page is fetched only when neither force update nor maintenance is
                        // active. latestConfigVersion is passed on even when it is null.
                        mCmsRepository.fetchPage(response.response.meta?.latestConfigVersion)
                    }
                    // The translation item is fetched in every branch, but only when meta carries
                    // a translation version.
                    response.response.meta?.latestTranslationVersion?.let { mCmsRepository.fetchItem(it.toInt()) }
                    // The Success is returned unchanged, so getLauncherState reads the same
                    // AppStatus that drove these fetches.
                    response
                }
                else -> null
            }
        }
    }

    suspend fun fetchABExperiments(identifier: String, natco: String,
                           tenant: String, environment: String, os: String){
        withContext(standardDispatchers.ioDispatcher){
            val res = mCmsRepository.fetchContent(identifier, natco, tenant, environment, os)
            when (res) {
                is NetworkResult.Success -> {
                    res.response.variants.forEach { ABExperimentsVariant ->
                        Timber.d("AB experiment : Experiment- ${ABExperimentsVariant.experimentKey} Variant- ${ABExperimentsVariant.bucketKey}")
                        // Variants without an experimentKey are skipped. Non-success results leave
                        // the stored experiments untouched.
                        ABExperimentsVariant.experimentKey?.let { mCmsPreferences.setAbExperiment(it,ABExperimentsVariant.bucketKey) }
                    }
                }
                is NetworkResult.ApiError -> {

                }
                is NetworkResult.NetworkError -> {

                }
                is NetworkResult.UnknownError -> {

                }
                else -> {}
            }
        }
    }
    suspend fun fetchAndSaveAdditionalMenu(): NetworkResult<*> {
        // Unlike the other fetches, this call runs on the caller's dispatcher.
        val res = mCmsRepository.fetchConfig()
        when (res) {
            is NetworkResult.Success -> {
                mCmsPreferences.saveAdditionalMenu(res.response)
            }

            is NetworkResult.ApiError -> {

            }

            is NetworkResult.UnknownError -> {

            }

            is NetworkResult.NetworkError -> {

            }

            else -> {}
        }
        // The raw result is returned whatever its type, so callers can react to failures. Saving
        // happens only on Success.
        return res
    }
}
