/*
 * Asks the router to factory reset via checkLocalConnection and reduces the outcome to a Unit
 * success or an error.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.feature.routersdk.router.hsi.utils.checkLocalConnection
import com.meldalio.tworld.twcoreinterface.data.Resource

suspend fun HSIAdapter.factoryResetRouter(): Resource<Unit> {
    return checkLocalConnection {
        factoryResetRouterResponse()
    }.let { resource ->
        if (resource.hasData()) {
            Resource.Success(Unit)
        } else {
            Resource.Error(message = resource.message)
        }
    }
}
