/*
 * Defines a closed set of launcher states. Cases without data are singleton objects, while
 * ForceUpdate and Maintenance carry nullable detail fields, so a when over LauncherState can be
 * exhaustive.
 */
package com.meldalio.tworld.launcher.main

import androidx.compose.runtime.internal.StabilityInferred

sealed class LauncherState {

    @StabilityInferred(parameters = 0)
    object Loading : LauncherState()

    @StabilityInferred(parameters = 0)
    class Timeout : LauncherState()

    @StabilityInferred(parameters = 0)
    object NoInternetAvailable : LauncherState()

    @StabilityInferred(parameters = 0)
    data class ForceUpdate(
        val updateRequired: Boolean?,
        val cta: String?,
        val description: String?,
        val descriptionHtml: String?,
        val ctaTitle: String?
    ) : LauncherState()

    @StabilityInferred(parameters = 0)
    object OSUpdateRequired : LauncherState()

    @StabilityInferred(parameters = 0)
    data class Maintenance(
        val activeMaintenanceMode: Boolean?,
        val descriptionMaintenanceMode: String?
    ) : LauncherState()

    /**
     * The start-up checks passed and the user's network authentication and details are loading.
     */
    @StabilityInferred(parameters = 0)
    object InitiateNetworkAuthentication : LauncherState()

    @StabilityInferred(parameters = 0)
    object AllOK : LauncherState()
}
