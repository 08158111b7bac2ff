package com.meldalio.tworld.feature.routersdk

import kotlinx.coroutines.flow.update

/**
 * Resets the router state and loads the user's routers from the repository.
 */
suspend fun RouterCommunicationManagerImpl.initialise() {
    rcmStateFlow.update {
        it.copy(
            userRouters = listOf(),
            isInitialising = true
        )
    }

    // Cleared before the reload so no state from an earlier initialise survives.
    localRouterFlows.clear()
    pendingRouters.clear()

    val userRouterList = userRouterRepository.getUserRouters()

    updateUserRouters(userRouterList)
}
