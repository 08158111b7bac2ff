/*
 * Holds the developer settings screen state. On construction it maps each Environment to its
 * DevSettings flavor constant and seeds the UI state's baseUrl from the build's API base URL.
 * findEnvironment turns a selected label back into an Environment, and resolveApiBaseUrl lets
 * typed text override the build default.
 */
package com.valsaro.tmtprofile.ui.settings

import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.DevSettings
import com.valsaro.tmtcore.util.TMTGlobalInfo
import analytics.AnalyticsManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import network.GlobalNetworkHandler
import repository.CacheManager
import java.util.EnumMap

/**
 * Keeps prefUtil and coreUtility for itself and passes every other dependency up to
 * SettingsBaseViewModel.
 */
class DevSettingsViewModel(
    appConfigPreferences: AppConfigPreferences,
    tmtGlobalInfo: TMTGlobalInfo,
    analyticsManager: AnalyticsManager,
    cacheManager: CacheManager,
    globalNetworkHandler: GlobalNetworkHandler,
    val prefUtil: PrefUtil,
    val coreUtility: CoreUtility
) : SettingsBaseViewModel(
    appConfigPreferences,
    tmtGlobalInfo,
    analyticsManager,
    cacheManager,
    globalNetworkHandler
) {
    /**
     * Only this class can write the state, and uiStateFlow exposes it read-only; init replaces the
     * default baseUrl before the constructor returns.
     */
    private val uiState = MutableStateFlow<SettingsUiState>(SettingsUiState())

    // UI State property exposed to public
    val uiStateFlow: StateFlow<SettingsUiState>
        get() = uiState

    // Other Variables
    private var selectedUrl: String? = null
    private var customUrl: String? = null
    private var webViewUrl: String? = null
    private var mockServerUrl: String? = null
    private lateinit var environMap: EnumMap<Environment, String>

    init {
        // The created flow is not kept
        MutableStateFlow(false)

        // EnumMap keeps its entries in Environment declaration order, so findEnvironment's
        // firstOrNull checks the five environments in that order.
        environMap = EnumMap(mapOf(
            Environment.PROD to DevSettings.PROD_FLAVOR, Environment.QA to DevSettings.QA_FLAVOR,
            Environment.UAT to DevSettings.UAT_FLAVOR, Environment.PROD_MOD to DevSettings.PROD_MOD_FLAVOR,
            Environment.MOD_UAT to DevSettings.MOD_UAT_FLAVOR
        ))

        // Initialize the UI state
        uiState.update {
            // Passing empty text makes resolveApiBaseUrl return the build's apiBaseUrl, or an
            // empty string when that is null.
            it.copy(
                baseUrl = resolveApiBaseUrl("")
            )
        }
    }

    /**
     * Matches against each key's url, ignoring case, not against the mapped flavor strings; any
     * label with no match, including an empty one, yields Environment.QA.
     */
    fun findEnvironment(selectedText: String): Environment = environMap.entries.firstOrNull { it.key.url.equals(selectedText, true) }
            ?.key ?: Environment.QA

    fun resolveApiBaseUrl(currentText: String): String {
        var environmentApiBaseUrl: String? = tmtGlobalInfo.appBuildInfo.apiBaseUrl
        // Any non-empty text wins, even whitespace, so " " comes back as " " rather than the build
        // default.
        if (currentText.isNotEmpty()) {
            environmentApiBaseUrl = currentText
        }
        return environmentApiBaseUrl ?: ""
    }
}
