package com.meldalio.tworld.hsi.devices.details

import androidx.compose.runtime.Stable

import com.meldalio.tworld.routersdkinterface.domain.model.Device

@Stable
data class HSIDeviceDetailScreenState(
    val isLoading: Boolean,
    val device: Device?,
    val isAddEditBottomSheetShowing : Boolean,
    val isSelfBlockPreventionPopupVisible : Boolean,
    val isCurrentDevice: Boolean,
    val isErrorFaced: Boolean,
    val currentGatewayTimeZone: String?,
    val errorIllustration: Int,
    val isRouterMeshEligible: Boolean
)
