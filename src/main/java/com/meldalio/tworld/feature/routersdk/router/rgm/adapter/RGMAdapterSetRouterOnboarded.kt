/*
 * Sends the onboarded flag through apiWrapperRGM and turns the reply into either a success with no
 * data or an error.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.feature.routersdk.router.rgm.utils.apiWrapperRGM
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun RGMAdapter.setRouterOnboardedResult(isOnboarded: Boolean): Resource<Unit> = apiWrapperRGM {
    setRouterOnboardedResponse(isOnboarded)
}.let {
    // Any data counts as success, and its contents are thrown away.
    if (it.hasData()) {
        // Success empty data.
        Resource.Success(data = Unit)
    } else {
        Resource.Error(it.message)
    }
}
