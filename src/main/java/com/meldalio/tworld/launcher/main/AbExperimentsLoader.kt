/*
 * Suspending step that fetches AB experiments only when the CMS repository reports them enabled.
 * It takes every collaborator from the view model and checks the environment before fetching. The
 * fetch is keyed by this device's id and runs on the IO dispatcher, and the caller suspends until
 * it returns.
 */
package com.meldalio.tworld.launcher.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import timber.log.Timber

class AbExperimentsLoader(private val viewModel: LauncherViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When the flag is off, nothing is read, checked or fetched.
        if (viewModel.cmsRepository.isAbExperimentEnabled()) {
            val launcherInteractor = viewModel.launcherInteractor
            // The device id is read before the environment is checked.
            val deviceId = viewModel.environment.deviceId
            viewModel.environment.checkEnvironment()

            Timber.d("AB experiment : fetchABExperiments")
            withContext(viewModel.standardDispatchers.ioDispatcher) {
                launcherInteractor.fetchABExperiments(
                    natco = "tmus",
                    environment = "production",
                    tenant = "TWORLD",
                    identifier = deviceId,
                    os = "Android"
                )
            }
        }
    }
}
