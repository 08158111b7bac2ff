package com.meldalio.tworld.selfcare.ui.devices

data class SelfCareDevicesState(
    val isLoading: Boolean,
    val pullToRefresh: Boolean,
    val isApiErrorFaced: Boolean,
    val devicesData: LinkedHashMap<String, VertragData>?,
    val upgradePhoneStripEnable: Boolean?,
    val upgradePhoneStripLinesData: List<String>?
)
