/*
 * Declares the composable for one Me tab line card, built from a device card entry. It reports
 * taps on the line info area and the data usage area through separate callbacks, and impressions
 * together with the screen level.
 */
package com.meldalio.tworld.selfcareinterface

import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcareinterface.model.local.ScreenLevel
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData

interface ISelfCareMETabLineWidgetInterface {
    @Composable
    fun ShowMeTabLineWidget(
        selfCareCardData: SelfCareDeviceCardData,
        isUsageDataLoading: Boolean,
        lineItemLayoutId: String?,
        usageLayoutId: String?,
        onLineInfoSectionClick: (Boolean) -> Unit,
        onDataUsageSectionClick: () -> Unit,
        upgradePhoneStripEnable: Boolean?,
        onLineImpression: (ScreenLevel, Boolean) -> Unit,
    )
}
