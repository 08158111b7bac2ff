/*
 * Adds a suspending NokiaAdapter call that asks the API service for onboarding status, returning
 * its nullable result as is.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.router_info.LocalRouterOnboardingStatus

internal suspend fun NokiaAdapter.getRouterOnboardingStatusResponse(): LocalRouterOnboardingStatus? =
    apiClient.getApiService().getOnboardingStatus()
