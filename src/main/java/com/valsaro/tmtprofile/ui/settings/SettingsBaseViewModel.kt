package com.valsaro.tmtprofile.ui.settings

import bf.StateFlows
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.TMTGlobalInfo
import ki.AnalyticsManager
import kotlinx.coroutines.flow.StateFlow
import mj.CacheManager
import qj.GlobalNetworkHandler
import zh.BaseViewModel

/**
 * Shared base for the settings screens. It holds the collaborators that subclasses use and a
 * Boolean state that is exposed read-only.
 */
open class SettingsBaseViewModel(
    appConfigPreferences: AppConfigPreferences,
    val tmtGlobalInfo: TMTGlobalInfo,
    val analyticsManager: AnalyticsManager,
    val cacheManager: CacheManager,
    val globalNetworkHandler: GlobalNetworkHandler

) : BaseViewModel(appConfigPreferences) {
    /**
     * Starts false and is exposed only as baseStateFlow.
     */
    private val baseState = StateFlows.Mutable<Boolean>(false)

    // UI State property exposed to public
    val baseStateFlow: StateFlow<Boolean>
        get() = baseState

    // Other Variables
    private lateinit var appApiMonitor: AppApiMonitor

}
