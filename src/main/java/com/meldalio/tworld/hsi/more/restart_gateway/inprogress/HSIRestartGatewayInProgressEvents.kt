/*
 * Events the restart-in-progress screen sends through its onEvent callback.
 */
package com.meldalio.tworld.hsi.more.restart_gateway.inprogress

sealed class HSIRestartGatewayInProgressEvents {
    /**
     * MyIndicator sends this when its progress animation finishes.
     */
    object OnTimerFinished : HSIRestartGatewayInProgressEvents()
}
