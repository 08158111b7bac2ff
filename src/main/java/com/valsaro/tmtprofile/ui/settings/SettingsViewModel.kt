/*
 * Drives the main settings screen. On construction it sets the analytics screen name to
 * "settings". refreshState writes the current connectivity into the UI state and then passes a
 * RefreshSettingsAction, built with this view model and a fresh connectivity reading, to k1_2.C.
 */
package com.valsaro.tmtprofile.ui.settings

import androidx.compose.ui.platform.k1_2
import bf.StateFlows
import ck.RefreshSettingsAction
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.util.TMTGlobalInfo
import h3.ConnectivityChecker
import jk.SettingsUiState
import ki.AnalyticsManager
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import mj.CacheManager
import oi.AnalyticHelper
import qj.GlobalNetworkHandler

class SettingsViewModel(
    appConfigPreferences: AppConfigPreferences,
    tmtGlobalInfo: TMTGlobalInfo,
    analyticsManager: AnalyticsManager,
    cacheManager: CacheManager,
    globalNetworkHandler: GlobalNetworkHandler,
    val prefUtil: PrefUtil,
    val analyticHelper: AnalyticHelper

) : SettingsBaseViewModel(
    appConfigPreferences,
    tmtGlobalInfo,
    analyticsManager,
    cacheManager,
    globalNetworkHandler
) {
    private val uiState = StateFlows.Mutable<SettingsUiState>(SettingsUiState(0))

    // UI State property exposed to public
    val uiStateFlow: StateFlow<SettingsUiState>
        get() = uiState

    /**
     * Assigned in init, so the screen name is already set before any refreshState call.
     */
    init {
        // Screen name for analytics
        analyticsManager.screenName = "settings"
    }


    fun refreshState()
    {
        // update builds the new state from the current one, so only isConnected changes. A second
        // ConnectivityChecker is queried for the action below, so the two readings can differ if
        // the network changes in between.
        uiState.update { it.copy(isConnected = ConnectivityChecker(prefUtil.context).isConnected()) }
        // Extra Function for Refresh Screen
        k1_2.C(
            this,
            RefreshSettingsAction(
                this@SettingsViewModel,
                ConnectivityChecker(prefUtil.context).isConnected(),
                null
            )
        )
    }
}
