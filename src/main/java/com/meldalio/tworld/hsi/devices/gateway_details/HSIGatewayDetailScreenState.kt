/*
 * Holds one immutable snapshot of a gateway detail screen: the text fields, the status banner
 * type, the router status and type, two illustration Int values, and flags for loading, errors,
 * two troubleshoot bottom sheets and three sections.
 */
package com.meldalio.tworld.hsi.devices.gateway_details

import com.meldalio.tworld.reusables.banners.TWStrengthInfoBannerType
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType

/**
 * The text fields are nullable, so readers must handle null. Only isConnectedDeviceSectionVisible
 * has a default, false, so every other field must be passed when building an instance. Being a
 * data class, it is changed through copy.
 */
data class HSIGatewayDetailScreenState(
    val modelName: String?,
    val modelNumber: String?,
    val firmwareVersion: String?,
    val imei: String?,
    val iccid: String?,
    val imsi: String?,
    val msisdn: String?,
    val gatewayName: String?,
    val gatewayStatus: TWStrengthInfoBannerType,
    val routerIllustration: Int,
    val isLoading: Boolean,
    val isErrorFaced: Boolean,
    val errorIllustration: Int,
    val isTroubleshootSectionVisible: Boolean,
    val isPoorConnectionTroubleshootBSOpen: Boolean,
    val isOfflineTroubleshootBSOpen: Boolean,
    val routerStatus: RouterStatus,
    val routerType: RouterType,
    val isRestartGatewaySectionVisible: Boolean,
    val isConnectedDeviceSectionVisible: Boolean = false,
)
