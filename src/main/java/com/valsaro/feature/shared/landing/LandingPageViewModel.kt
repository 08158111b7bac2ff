/*
 * Drives the landing screen: it publishes LandingPageState through a read-only StateFlow, turns
 * tapped links into deep links for NavigationManager, and logs interactions through the analytics
 * manager in viewModelScope. The incentive and rule names sent with analytics come from the
 * current state, so they follow whatever component list was last stored.
 */
package com.valsaro.feature.shared.landing

import android.net.Uri

import androidx.lifecycle.viewModelScope

import com.meldalio.tworld.feature.discoverinterface.common.BaseViewModel
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.valsaro.core.model.common.logging.LoggingData
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.components.ComponentList
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.ui.common.dialog.ErrorDialogAnalyticsHelper
import com.valsaro.feature.shared.analytics.LandingPageAnalyticsManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
open class LandingPageViewModel @Inject constructor(
    errorHelper: ErrorDialogAnalyticsHelper,
    val navigationManager: NavigationManager,
    val analyticsManager: LandingPageAnalyticsManager,
    appConfigPreferences: AppConfigPreferences,
    cacheManager: CacheManager
) : BaseViewModel(appConfigPreferences) {

    /**
     * Starts idle, with an empty ComponentList rather than null.
     */
    private val _state = MutableStateFlow(
        LandingPageState(isLoading = false, errorMessage = null, landingPageDetails = ComponentList(), isForceToRefresh = false)
    )
    val state: StateFlow<LandingPageState> = _state.asStateFlow()

    /**
     * Tracks the latest load so the next request can cancel it.
     */
    private var loadJob: Job? = null

    fun logModulesInteraction(logInteraction: BaseImpressionInfo, loggingData: Map<String, String>) {
        viewModelScope.launch {
            // The event name is fixed; the caller supplies the info and the action map.
            analyticsManager.analyticManager.logInteraction(eventName = "interaction", info = logInteraction, eventAction = loggingData)
        }
    }

    /**
     * Returns an empty string when either the details or the name is null.
     */
    fun getIncentiveName(): String = _state.value.landingPageDetails?.incentiveName ?: ""
    fun getRuleName(): String = _state.value.landingPageDetails?.ruleName ?: ""

    /**
     * Returns a link callback: the first argument is ignored, the second is the link text and the
     * third is the URL. It navigates before logging.
     */
    fun handleHyperlink(module: BaseComponent): (String, String, String) -> Unit {
        return { _, actionText, url ->
            val deepLink = Uri.parse(url)
            navigationManager.handleDeepLink(deepLink)

            val logInteraction = BaseImpressionInfo(
                moduleType = module.moduleType,
                element = actionText,
                type = "LINK".lowercase(),
                destination = url
            )

            // The names are read when this coroutine runs, not when the link was tapped, and owner
            // is cleared before logging.
            viewModelScope.launch {
                analyticsManager.analyticManager.logInteraction(
                    "interaction",
                    logInteraction.copy(owner = null),
                    LoggingData(getIncentiveName(), getRuleName()).toMap()
                )
            }
        }
    }

    fun onClickAction(location: Location) {
        Timber.d("OnClick Action has been called: $location")
    }

    fun loadLandingPage(incentiveId: String) {
        // Cancelling first stops an older load from running on beside a newer one.
        loadJob?.cancel()
        // Only isLoading changes, so the last error and details stay in place while loading.
        _state.update {
            LandingPageState(isLoading = true, errorMessage = it.errorMessage, landingPageDetails = it.landingPageDetails, isForceToRefresh = it.isForceToRefresh)
        }

        loadJob = viewModelScope.launch {
        }
    }
}
