/*
 * Requests the router card type with a null router identifier, returning that Resource.
 */
package com.meldalio.tworld.feature.routersdk

import com.meldalio.tworld.twcoreinterface.data.Resource

private suspend fun RouterCommunicationManagerImpl.getRouterCardTypeWithoutRouter(): Resource<String> =
    getRouterCardType(routerUniqueIdentifierToBeUsed = null)
