package com.meldalio.tworld.launcher.main

import com.meldalio.tworld.cmsinterface.ICmsPreferences
import com.meldalio.tworld.cmsinterface.data.AppStatus
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import kotlinx.coroutines.withContext
import timber.log.Timber

class LauncherInteractor constructor(
    private val mCmsRepository: ICmsRepository,
    private val mCmsPreferences: ICmsPreferences,
    private val mCorePreferences: ICorePreference,
    private val standardDispatchers: StandardDispatchers
) {
    /**
     * Any non-success result gives null; a success is returned as received.
     */
    suspend fun fetchAppStartUpConfig(): NetworkResult.Success<AppStatus>? {
        return withContext(standardDispatchers.io) {
            val response = mCmsRepository.refresh()
            when (response) {
                is NetworkResult.Success -> {
                    // A missing forceUpdate block or a null active flag counts as no force update.
                    val forceUpdate = response.response.forceUpdate?.active ?: false
                    if (forceUpdate) {
                        response.response.forceUpdate?.descriptionHtml
                    }
                    // Maintenance mode is checked separately from force update
                    else if (response.response.maintenanceMode?.active == true) {
                        // skip fetching pages while in maintenance
                    } else {
                        // Reached only when neither force update nor maintenance is active; a null
                        // latestConfigVersion is passed on as is.
                        mCmsRepository.fetchPage(response.response.meta?.latestConfigVersion)
                    }
                    // Runs on every successful refresh, even under force update or maintenance, so
                    // translations stay current; the version is converted with toInt().
                    response.response.meta?.latestTranslationVersion?.let { mCmsRepository.fetchItem(it.toInt()) }
                    response
                }
                else -> null
            }
        }
    }

    suspend fun fetchABExperiments(identifier: String, natco: String,
                           tenant: String, environment: String, os: String){
        withContext(standardDispatchers.io){
            val res = mCmsRepository.fetchContent(identifier, natco, tenant, environment, os)
            when (res) {
                is NetworkResult.Success -> {
                    res.response.variants.forEach { ABExperimentsVariant ->
                        Timber.d("AB experiment : Experiment- ${ABExperimentsVariant.experimentKey} Variant- ${ABExperimentsVariant.bucketKey}")
                        // Variants without an experimentKey are not stored.
                        ABExperimentsVariant.experimentKey?.let { mCmsPreferences.setAbExperiment(it,ABExperimentsVariant.bucketKey) }
                    }
                }
                is NetworkResult.ApiError -> {

                }
                is NetworkResult.NetworkError -> {

                }
                is NetworkResult.UnknownError -> {

                }
            }
        }
    }
    /**
     * Runs on the caller's dispatcher, not io; every result is returned, and only a success saves
     * the menu.
     */
    suspend fun fetchAndSaveAdditionalMenu(): NetworkResult<*> {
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
        }
        return res
    }
}
