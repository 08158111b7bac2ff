/*
 * Holds one immutable snapshot of the devices screen's loading, refresh, error, device and
 * upgrade-strip state.
 */
package com.meldalio.tworld.selfcare.ui.devices

import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData
import com.valsaro.commerce.domain.model.LineSelector

data class SelfCareDevicesState(
    val isLoading: Boolean,
    val pullToRefresh: Boolean,
    val isApiErrorFaced: Boolean,
    val devicesData: LinkedHashMap<String, List<SelfCareDeviceCardData>>?,
    val upgradePhoneStripEnable: Boolean?,
    val upgradePhoneStripLinesData: List<LineSelector>?
)
