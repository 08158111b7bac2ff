/*
 * Fetches router info with a null router identifier, no hard refresh and no app-switch flag,
 * returning the Resource unchanged.
 */
package com.meldalio.tworld.feature.routersdk

import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.twcoreinterface.data.Resource

private suspend inline fun RouterCommunicationManagerImpl.getRouterInfoWithoutRouter(): Resource<Router> =
    getRouterInfo(
        routerUniqueIdentifierToBeUsed = null,
        isHardRefresh = false,
        isAppSwitchCall = false,
    )
