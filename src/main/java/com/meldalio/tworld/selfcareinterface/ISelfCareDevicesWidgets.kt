/*
 * Declares the Compose contract for a titled devices section and its loading placeholder.
 * Implementations render the cards and report impressions and clicks back through callbacks, each
 * passing whether an upgrade is available.
 */
package com.meldalio.tworld.selfcareinterface

import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcareinterface.model.local.ScreenLevel
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData

interface ISelfCareDevicesWidgets {

    @Composable
    fun SelfCareDevicesSectionWidget(
        title: String,
        devicesListData: MutableList<SelfCareDeviceCardData>,
        titleLayoutId: String?,
        itemsLayoutId: String?,
        upgradePhoneStripEnable: Boolean?,
        screenLevel: ScreenLevel,
        onLineImpression: (screenLevel: ScreenLevel, isUpgradeAvailable: Boolean) -> Unit,
        onClick: (SelfCareDeviceCardData, isUpgradeAvailable: Boolean) -> Unit
    )

    /**
     * Placeholder whose number of items is set by childItemsCount.
     */
    @Composable
    fun SelfCareDevicesSectionWidgetShimmer(childItemsCount: Int)
}
