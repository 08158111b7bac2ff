package com.meldalio.tworld.hsi.overview

/**
 * State is left untouched without data; otherwise the first mesh entry becomes selectedNetwork and
 * networkToShare.
 */
internal suspend fun HSIOverviewViewModel.hitNetworkApi1() {
    val meshResource = routerCommunicationManager
        .updateMeshSettings(userRouterDataHolder.getRouterId(), false, false,)
    if (meshResource.hasData()) {
        selectedNetwork = meshResource.data?.firstOrNull()
        updateState { state ->
            state.copy(
                meshStatusInfo = meshResource.data,
                networkToShare = selectedNetwork
            )
        }
    }
}
