/*
 * Chooses the reboot call by transactionId: an empty id sends the plain reboot and any other id
 * uses the header variant, with both running on the IO dispatcher from standardDispatchers.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.twcoreinterface.data.Resource

import kotlinx.coroutines.withContext

suspend internal fun RGMAdapter.rebootRouterWithTransaction(transactionId: String): Resource<String> {
    return if (transactionId.isEmpty()) {
        withContext(standardDispatchers.ioDispatcher) {
            rebootRouterWithOutHeader()
        }
    } else {
        withContext(standardDispatchers.ioDispatcher) {
            rebootRouterWithHeader(transactionId)
        }
    }
}
