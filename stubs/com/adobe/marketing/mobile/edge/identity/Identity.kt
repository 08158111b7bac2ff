// Stand-in for the Adobe Mobile SDK's Edge Identity (com.adobe.marketing.mobile.edge.identity), which no registry
// serves: the identity map the app builds, kept in memory; nothing is sent.
package com.adobe.marketing.mobile.edge.identity

import com.adobe.marketing.mobile.Extension

class IdentityItem(val id: String?, val authenticatedState: AuthenticatedState, val isPrimary: Boolean)

class IdentityMap {
    internal val items = mutableMapOf<String, MutableList<IdentityItem>>()
    val isEmpty: Boolean get() = items.isEmpty()
    fun addItem(item: IdentityItem, namespace: String?) {
        if (namespace.isNullOrEmpty() || item.id.isNullOrEmpty()) return
        items.getOrPut(namespace) { mutableListOf() }.add(item)
    }
    fun getIdentityItemsForNamespace(namespace: String): List<IdentityItem> = items[namespace].orEmpty()
}

object Identity {
    @JvmField val EXTENSION: Class<out Extension> = Extension::class.java
    val identities = IdentityMap()

    @JvmStatic fun updateIdentities(identityMap: IdentityMap) {
        synchronized(identities) {
            identityMap.items.forEach { (namespace, items) -> items.forEach { identities.addItem(it, namespace) } }
        }
    }
}
