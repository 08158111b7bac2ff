/*
 * Fetches the router's onboarding status through the same local-connection wrapper as the other
 * adapter fetches.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info.LocalRouterOnboardingStatus
import com.meldalio.tworld.feature.routersdk.router.hsi.utils.checkLocalConnection
import com.meldalio.tworld.twcoreinterface.data.Resource

/**
 * The Resource from checkLocalConnection is returned directly, with no extra handling here.
 */
internal suspend fun HSIAdapter.fetchOnboardingStatus(): Resource<LocalRouterOnboardingStatus> =
    checkLocalConnection { apiClient.getApiService().getOnboardingStatus() }
