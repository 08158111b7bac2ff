/*
 * Holds the device detail screen's UI state as one immutable value; every field has a default, so
 * the no-argument constructor gives a non-loading state with no device, and changes come through
 * copy().
 */
package com.meldalio.tworld.hsi.devices.details

import androidx.compose.runtime.Stable

import com.meldalio.tworld.routersdkinterface.domain.model.Device

@Stable
data class HSIDeviceDetailScreenState(
    val isLoading: Boolean = false,
    val device: Device? = null,
    val isAddEditBottomSheetShowing : Boolean = false,
    val isSelfBlockPreventionPopupVisible : Boolean = false,
    val isCurrentDevice: Boolean = false,
    val isErrorFaced: Boolean = false,
    val currentGatewayTimeZone: String? = null,
    val errorIllustration: Int = 0,
    val isRouterMeshEligible: Boolean = false,
    val localTimeText: String? = null,
    val showNameDialog: Boolean = false,
    val showPrioritizeDeviceUI: Boolean = false
)
