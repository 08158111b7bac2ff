/*
 * Runs CMS config loading and launcher routing on the view model's IO dispatcher.
 */
package com.meldalio.tworld.launcher.main

import kotlinx.coroutines.withContext

suspend fun loadCmsConfigData(viewModel: LauncherViewModel) =
    withContext(viewModel.standardDispatchers.ioDispatcher) {
        loadCmsConfigResult(viewModel)
    }
