/*
 * Asks the router to display its PIN by running displayPinResponse inside apiWrapper, and reduces
 * the outcome to Resource<Unit>.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login

import com.meldalio.tworld.feature.routersdk.router.nokia.adapter.NokiaAdapter
import com.meldalio.tworld.feature.routersdk.router.nokia.utils.apiWrapper
import com.meldalio.tworld.twcoreinterface.data.Resource

suspend fun NokiaAdapter.displayPinResource(): com.meldalio.tworld.twcoreinterface.data.Resource<Unit> {
    val response = apiWrapper { displayPinResponse() }
    // Any response without data becomes Error carrying its message, so only Success or Error ever
    // comes back from here.
    return if (response.hasData()) Resource.Success(Unit) else Resource.Error(message = response.message)
}
