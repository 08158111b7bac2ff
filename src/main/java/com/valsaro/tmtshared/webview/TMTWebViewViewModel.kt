/*
 * Holds a web view screen's UI state in a state flow and lets callers change only its loading
 * flag, copying the current state so other fields stay as they were.
 */
package com.valsaro.tmtshared.webview

import com.valsaro.tmtcore.datastore.AppConfigPreferences
import analytics.AnalyticsManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import navigation.Navigator
import base.BaseViewModel

open class TMTWebViewViewModel(
    private val navigationManager: Navigator,
    private val analyticsManager: AnalyticsManager,
    appConfigPreferences: AppConfigPreferences
) : BaseViewModel(appConfigPreferences = appConfigPreferences) {
    private val uiState = MutableStateFlow(WebViewUiState(""))
    /**
     * Exposes the same mutable flow object, so collectors see every setLoading update at once.
     */
    val uiStateFlow = uiState

    fun setLoading(loading: Boolean) {
        uiState.update { it.copy(isLoading = loading) }
    }
}
