/*
 * Forwards an IdentityMap to Adobe Edge Identity through a companion function, so no instance is
 * needed. An empty map is not sent; it only produces a debug log line with the EdgeIdentity and
 * Identity tags.
 */
package com.valsaro.fusionadobeprovider.wrappers

import com.adobe.marketing.mobile.edge.identity.Identity
import com.adobe.marketing.mobile.edge.identity.IdentityMap
import com.adobe.marketing.mobile.services.Log
import com.valsaro.fusionadobeprovider.protocols.IEdgeIdentityWrapper

class EdgeIdentityWrapper: IEdgeIdentityWrapper {
    companion object {
        fun updateIdentities(identityMap: IdentityMap) {
            if (identityMap.isEmpty) {
                Log.debug(
                    "EdgeIdentity", "Identity",
                    "Unable to updateIdentities, IdentityMap is null or empty"
                )
            } else {
                Identity.updateIdentities(identityMap)
            }
        }
    }
}
