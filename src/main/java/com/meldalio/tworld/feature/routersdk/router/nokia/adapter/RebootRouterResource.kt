/*
 * Sends a reboot request through apiWrapper and reduces the outcome to success or error.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.reboot.RebootRequest
import com.meldalio.tworld.feature.routersdk.router.nokia.utils.apiWrapper
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun NokiaAdapter.rebootRouterResource(): Resource<String> {
    val rebootRouterResource = apiWrapper {
        apiClient.getApiService().reboot(request = RebootRequest("Reboot"))
    }
    return if (rebootRouterResource.hasData()) {
        // Success carries null because only whether the call returned data matters; the error
        // branch keeps the wrapper's message.
        Resource.Success(null)
    } else {
        Resource.Error(rebootRouterResource.message)
    }
}
