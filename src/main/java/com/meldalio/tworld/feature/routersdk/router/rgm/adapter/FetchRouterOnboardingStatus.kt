/*
 * Asks the RGM API for the router onboarding status through apiWrapperRGM and reduces it to a
 * Resource whose success value records only whether data was non-null.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.feature.routersdk.router.rgm.utils.apiWrapperRGM
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun RGMAdapter.fetchRouterOnboardingStatus(): Resource<Boolean> {
    val response = apiWrapperRGM {
        getRouterOnboardingStatusResponse(this)
    }

    return if (response.hasData()) {
        Resource.Success(data = response.data != null)
    } else {
        Resource.Error(message = response.message)
    }
}
