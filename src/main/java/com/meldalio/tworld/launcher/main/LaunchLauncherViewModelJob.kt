/*
 * Job that collects the global status flow and passes each emitted resource status to a new
 * ResourceStatusHandler. It suspends until the flow completes.
 */
package com.meldalio.tworld.launcher.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

class LaunchLauncherViewModelJob(private val viewModel: LauncherViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.globalInfo.statusFlow.onEach(ResourceStatusHandler(viewModel)).collect()
    }
}
