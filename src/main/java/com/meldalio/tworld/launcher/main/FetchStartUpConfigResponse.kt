/*
 * Fetches the app start-up config through the launcher interactor on the view model's IO
 * dispatcher.
 */
package com.meldalio.tworld.launcher.main

import kotlinx.coroutines.withContext

suspend fun fetchStartUpConfigResponse(viewModel: LauncherViewModel) =
    withContext(viewModel.standardDispatchers.ioDispatcher) {
        viewModel.launcherInteractor.fetchAppStartUpConfig()
    }
