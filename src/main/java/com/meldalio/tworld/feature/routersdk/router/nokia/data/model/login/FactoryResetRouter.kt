/*
 * Triggers a router factory reset by running factoryResetRouterResponse inside apiWrapper.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login

import com.meldalio.tworld.feature.routersdk.router.nokia.adapter.NokiaAdapter
import com.meldalio.tworld.feature.routersdk.router.nokia.utils.apiWrapper
import com.meldalio.tworld.twcoreinterface.data.Resource

suspend fun NokiaAdapter.factoryResetRouterResource(): Resource<Unit> {
    val response = apiWrapper { factoryResetRouterResponse() }
    // Success carries Unit when the response has data; otherwise Error keeps the response message.
    return if (response.hasData()) Resource.Success(Unit) else Resource.Error(message = response.message)
}
