package com.meldalio.tworld.rewards.analytics

import com.meldalio.tworld.feature.discoverinterface.util.CoreUtility
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.rewards.offer.RedemptionUIState
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The constructor arguments are not stored as properties.
 */
@Singleton
class RedemptionPageAnalytics(
    coreUtil: CoreUtility,
    globalInfo: GlobalInfo,
    analyticManager: TWAnalyticManager
) {

    /**
     * Always holds the default RedemptionUIState; nothing in this class emits to it.
     */
    val uiState: StateFlow<RedemptionUIState> = MutableStateFlow(RedemptionUIState())


}
