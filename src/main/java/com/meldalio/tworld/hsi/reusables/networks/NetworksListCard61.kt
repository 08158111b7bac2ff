/*
 * Each invocation makes one suspend call to updateMeshSettings for routerUniqueId, with false for
 * both booleans.
 */
package com.meldalio.tworld.hsi.reusables.networks

class NetworksListCard61(
    private val impl: HSINetworksCardImpl,
    private val routerUniqueId: String,
) {
    suspend operator fun invoke() {
        impl.routerCommunicationManager.updateMeshSettings(routerUniqueId, false, false)
    }
}
