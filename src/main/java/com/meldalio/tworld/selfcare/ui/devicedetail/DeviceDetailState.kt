/*
 * Holds one immutable snapshot of the device detail screen: loading, refresh and error flags, plus
 * nullable device data, upgrade flag and upgrade lines.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail

import com.valsaro.commerce.domain.model.LineSelector

import com.meldalio.tworld.selfcareinterface.model.local.DeviceDetailsUIData

data class DeviceDetailState(
   val loading: Boolean,
   val pullToRefresh: Boolean,
   val isRestrictedUser: Boolean,
   val deviceDetailsData: DeviceDetailsUIData?,
   val apiErrorOccurred: Boolean,
   val upgradeEligibleFF: Boolean?,
   val upgradePhoneStripLinesData: List<LineSelector>?
)
