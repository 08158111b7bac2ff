/*
 * Base class for the settings view models. It forwards appConfigPreferences to BaseViewModel and
 * keeps global info, analytics, cache and network handler as public properties that subclasses
 * read directly.
 */
package com.valsaro.tmtprofile.ui.settings

import kotlinx.coroutines.flow.MutableStateFlow
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.TMTGlobalInfo
import analytics.AnalyticsManager
import kotlinx.coroutines.flow.StateFlow
import repository.CacheManager
import network.GlobalNetworkHandler
import base.BaseViewModel

open class SettingsBaseViewModel(
    appConfigPreferences: AppConfigPreferences,
    val tmtGlobalInfo: TMTGlobalInfo,
    val analyticsManager: AnalyticsManager,
    val cacheManager: CacheManager,
    val globalNetworkHandler: GlobalNetworkHandler

) : BaseViewModel(appConfigPreferences) {
    /**
     * Private, so only this class can change it; it starts false and subclasses and the UI see it
     * only through the read-only baseStateFlow.
     */
    private val baseState = MutableStateFlow<Boolean>(false)

    // UI State property exposed to public
    val baseStateFlow: StateFlow<Boolean>
        get() = baseState

    // Other Variables
    private lateinit var appApiMonitor: AppApiMonitor

}
