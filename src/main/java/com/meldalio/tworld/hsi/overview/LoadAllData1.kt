package com.meldalio.tworld.hsi.overview

private fun HSIOverviewViewModel.loadAllData1(isFromInit: Boolean) {
    // Mesh counts only on the init path with a non-null mesh status.
    hsiDevices.updateDevices(
        routerId = userRouterDataHolder.getRouterId(),
        showNewDeviceUi = true,
        isMeshEnabled = isFromInit && meshUtil.getMeshStatus(userRouterDataHolder.getRouterId()) != null
    )
}
