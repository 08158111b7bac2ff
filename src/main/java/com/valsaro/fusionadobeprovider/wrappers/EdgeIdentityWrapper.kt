package com.valsaro.fusionadobeprovider.wrappers

import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.edge.identity.IdentityMap
import com.adobe.marketing.mobile.services.Log
import com.valsaro.fusionadobeprovider.protocols.IEdgeIdentityWrapper

class EdgeIdentityWrapper: IEdgeIdentityWrapper {
    companion object {
        /**
         * Builds an update-identities event only when the guard passes; otherwise it only logs and
         * builds no event.
         */
        fun updateIdentities(identityMap: IdentityMap) {
            if (identityMap.a.isEmpty()) {
                Log.a(
                    "EdgeIdentity", "Identity",
                    "Unable to updateIdentities, IdentityMap is null or empty"
                )
            } else {
                val data = identityMap.c(false)
                // Keep the type and source strings exactly as written, since Adobe listeners match
                // on type and source, not on the name.
                val event: Event = Event.Builder(
                    "Edge Identity Update Identities",
                    "com.adobe.eventType.edgeIdentity",
                    "com.adobe.eventSource.updateIdentity",
                ).d(data).a()
                MobileCore.e(event)
            }
        }
    }
}
