/*
 * Holds the welcome screen's state and handles its call-to-action taps. Each tap records an
 * analytics event and then navigates, both inside viewModelScope, so they stop if the ViewModel is
 * cleared.
 */
package com.valsaro.tuesdays.welcome

import analytics.AnalyticsManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.models.appconfig.Cta
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.TMTGlobalInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import navigation.Navigator
import welcomeui.WelcomeUiState

class WelcomeViewModel(
    val analyticsManager: AnalyticsManager,
    appConfigPreference: AppConfigPreferences,
    val coreUtility: CoreUtility,
    val tmtGlobalInfo: TMTGlobalInfo,
    val navigationManager: Navigator
) : BaseViewModel(appConfigPreference) {
    val carrierName = MutableStateFlow("unknown-carrier")
    /**
     * Starts with only the first flag set; uiStateHolder exposes this same state object, so writes
     * through either reach the UI.
     */
    private val uiState = mutableStateOf(WelcomeUiState(true, false, false))
    val uiStateHolder: MutableState<WelcomeUiState> = uiState

    fun onCtaClicked(cta: Cta?, ctaType: String?) {
        // A null cta or a null value becomes an empty string, which is still tracked and passed to
        // navigate.
        val ctaValue = cta?.value ?: ""
        viewModelScope.launch {
            analyticsManager.trackCtaClick(ctaType, ctaValue)
            navigationManager.navigate(ctaValue)
        }
    }

    fun setLoading(isLoading: Boolean) {
            // copy keeps the other two flags, so only isLoading changes.
            uiState.value = uiStateHolder.value.copy(isLoading = isLoading)
    }
}
