/*
 * Supplies an injectable implementation of the ME tab line widget interface by passing every
 * argument unchanged to the SelfCareDeviceCard composable. Callers that depend only on the
 * interface therefore get the device card's layout, loading state and callbacks.
 */
package com.meldalio.tworld.selfcare.ui.reusable

import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcareinterface.ISelfCareMETabLineWidgetInterface
import com.meldalio.tworld.selfcareinterface.model.local.ScreenLevel
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData
import javax.inject.Inject

/**
 * The constructor takes no parameters, so the injector can create this class without supplying any
 * dependencies.
 */
class SelfCareMETabLineWidgetImpl @Inject constructor() : ISelfCareMETabLineWidgetInterface {
    @Composable
    override fun ShowMeTabLineWidget(
        selfCareCardData: SelfCareDeviceCardData,
        isUsageDataLoading: Boolean,
        lineItemLayoutId: String?,
        usageLayoutId: String?,
        onLineInfoSectionClick: (Boolean) -> Unit,
        onDataUsageSectionClick: () -> Unit,
        upgradePhoneStripEnable: Boolean?,
        onLineImpression: (ScreenLevel, Boolean) -> Unit,
    ) {
        // Both click callbacks are wrapped in new lambdas that call straight through, passing on
        // the Boolean from the line info click. onLineImpression is handed on as the same
        // reference.
        SelfCareDeviceCard(
            selfCareCardData = selfCareCardData,
            isUsageDataLoading = isUsageDataLoading,
            lineItemLayoutId = lineItemLayoutId,
            usageLayoutId = usageLayoutId,
            onLineInfoSectionClick = { onLineInfoSectionClick(it) },
            onDataUsageSectionClick = { onDataUsageSectionClick() },
            upgradePhoneStripEnable = upgradePhoneStripEnable,
            onLineImpression = onLineImpression
        )

    }
}
