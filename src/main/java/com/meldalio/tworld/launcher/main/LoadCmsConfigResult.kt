/*
 * Requests the start-up config and the additional menu concurrently, then chooses the launcher's
 * next step from the config. A successful config is checked in a fixed order: active force update,
 * then a device SDK below the CMS minimum, then active maintenance mode. The first match applies
 * its reducer to the screen state. Otherwise, or when the config request fails, biometric
 * authentication starts.
 */
package com.meldalio.tworld.launcher.main

import android.os.Build
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadCmsConfigResult(viewModel: LauncherViewModel) {
    // The menu request starts before the config is awaited, so the two requests overlap. The
    // enclosing scope still waits for it on branches that never await it.
    val middleReq = async { fetchAdditionalMenuResponse(viewModel) }
    val responseJoined = async { fetchStartUpConfigResponse(viewModel) }
    val startUpConfigResponse = responseJoined.await()

    if (startUpConfigResponse is NetworkResult.Success) {
        val configResponse = startUpConfigResponse.response
        when {
            configResponse.forceUpdate?.active == true -> {
                viewModel.updateState(ForceUpdateReducer(configResponse.forceUpdate))
            }
            // Falls back to 23 when the CMS gives no usable minimum version
            Pair(
                Build.VERSION.SDK_INT,
                viewModel.launcherInteractor.repository.getCmsConfig()
                    ?.central?.deviceSupport?.minimumVersion?.toIntOrNull()
                    ?:23
            ).let { (sdkVersion, minimumVersion) -> sdkVersion < minimumVersion } -> {
                // For example, SDK 22 with no CMS minimum gives 22 < 23, so this branch wins
                // unless a force update is active.
                viewModel.updateState(OsUpdateRequiredReducer)
            }
            configResponse.maintenanceMode?.active == true -> {
                viewModel.updateState(MaintenanceReducer(configResponse.maintenanceMode))
            }
            else -> {
                if (middleReq.await() is NetworkResult.Success) {
                    LauncherViewModel.authenticateWithBio(viewModel)
                } else {
                    LauncherViewModel.authenticateWithBio(viewModel)
                }
                // The flag is set only on this path. A failed config response or any blocking
                // state skips it.
                viewModel.globalInfo.setCachedFlag(true)
            }
        }
    } else {
        LauncherViewModel.authenticateWithBio(viewModel)
    }
}
