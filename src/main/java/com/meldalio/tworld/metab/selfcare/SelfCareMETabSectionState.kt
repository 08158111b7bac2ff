/*
 * Holds the whole UI state of the Me-tab self-care section as one immutable snapshot: loading and
 * error flags, the device and people card lists, usage loading, the upgrade-phone strip, the
 * contact-permission sheets and dynamic-card refresh.
 */
package com.meldalio.tworld.metab.selfcare

import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData
import com.valsaro.commerce.domain.model.LineSelector

/**
 * Every field has a default, so a no-argument instance is a valid starting state. Only the two
 * upgrade-strip fields are nullable, which gives them null as a value distinct from false or an
 * empty list.
 */
data class SelfCareMETabSectionState(
    /*General variables*/
    val isLoading: Boolean = false,
    val isErrorFaced: Boolean = false,
    /*Device*/
    val isDeviceSectionVisible: Boolean = true,
    val deviceList: List<SelfCareDeviceCardData> = emptyList(),
    /*People*/
    val isPeopleSectionVisible: Boolean = true,
    val peopleList: List<SelfCareDeviceCardData> = emptyList(),
    /*Usage api data*/
    val isUsageApiLoading: Boolean = false,
    val isUsageApiErrorFaced: Boolean = false,
    /*Upgrade phone strip*/
    val upgradePhoneStripEnable: Boolean? = null,
    val upgradePhoneStripLinesData: List<LineSelector>? = null,
    /*Dialog*/
    val isAskForContactPermissionBSVisible: Boolean = false,
    val showBSForTwiceDeniedPermission: Boolean = false,
    val isDoNotShowAgainInAskForContactPermissionBSVisible: Boolean = false,
    val reloadDynamicCards: Boolean = false,
    val canShowDynamicCards: Boolean = false,
    val isLoadingFirstTime: Boolean = true,
    val accountLinesCount: Int = 0
)
