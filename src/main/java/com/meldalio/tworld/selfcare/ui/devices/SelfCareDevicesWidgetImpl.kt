package com.meldalio.tworld.selfcare.ui.devices

import javax.inject.Inject
import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcareinterface.ISelfCareDevicesWidgets
import com.meldalio.tworld.selfcareinterface.model.local.ScreenLevel
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData

class SelfCareDevicesWidgetImpl @Inject constructor() : ISelfCareDevicesWidgets {
    @Composable
    override fun SelfCareDevicesSectionWidget(
        title: String,
        devicesListData: MutableList<SelfCareDeviceCardData>,
        titleLayoutId: String?,
        itemsLayoutId: String?,
        upgradePhoneStripEnable: Boolean?,
        screenLevel: ScreenLevel,
        onLineImpression: (screenLevel: ScreenLevel, isUpgradeAvailable: Boolean) -> Unit,
        onClick: (SelfCareDeviceCardData, isUpgradeAvailable: Boolean) -> Unit
    ) {
        // Every argument is forwarded unchanged. The same mutable list instance is passed on, so
        // changes made on either side are shared.
        SelfCareDeviceItemsWidget(
            title = title,
            itemsList = devicesListData,
            titleLayoutId = titleLayoutId,
            itemsLayoutId = itemsLayoutId,
            upgradePhoneStripEnable = upgradePhoneStripEnable,
            screenLevel = screenLevel,
            onLineImpression = onLineImpression,
            onClick = onClick
        )
    }

    @Composable
    override fun SelfCareDevicesSectionWidgetShimmer(childItemsCount: Int) {
        // childItemsCount is passed straight through, with no check on its value here.
        SelfCareDevicesWidgetShimmer(childItemsCount)
    }
}
