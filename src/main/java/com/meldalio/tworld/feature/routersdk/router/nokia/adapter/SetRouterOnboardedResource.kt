/*
 * Marks the router as onboarded by sending the onboarding flag inside checkLocalConnection, and
 * reports Unit on success.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.utils.checkLocalConnection
import com.meldalio.tworld.twcoreinterface.data.Resource
import kotlin.Unit

internal suspend fun NokiaAdapter.setRouterOnboardedResource(): Resource<Unit> {
    val configureRouterResponseResource = checkLocalConnection {
        apiClient.getApiService().setOnboardingMode(action = "ConfigOnBoardFlg", onboardNew = 3)
    }
    return if (configureRouterResponseResource.hasData()) {
        Resource.Success(Unit)
    } else {
        // This error carries no message, unlike the reboot path.
        Resource.Error()
    }
}
