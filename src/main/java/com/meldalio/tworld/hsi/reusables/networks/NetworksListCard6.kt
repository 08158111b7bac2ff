/*
 * A plain callback that launches NetworksListCard61 in the given coroutine scope, so it can start
 * a suspend call.
 */
package com.meldalio.tworld.hsi.reusables.networks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NetworksListCard6(
    private val scope: CoroutineScope,
    private val impl: HSINetworksCardImpl,
    private val routerUniqueId: String,
) : () -> Unit {
    override fun invoke() {
        // The job is fire-and-forget; it is cancelled along with the scope.
        scope.launch {
            NetworksListCard61(impl, routerUniqueId)()
        }
    }
}
