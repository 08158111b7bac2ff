/*
 * Keeps web view screen state in a StateFlow that starts as not loading, with an empty title and
 * no URL. Screens observe uiState, and setLoading changes only the loading flag.
 */
package com.valsaro.prospectexperience.presentation.components.webview

import com.meldalio.tworld.feature.discoverinterface.common.BaseViewModel
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class WebViewViewModel @Inject constructor(
    navigationManager: NavigationManager,
    appConfigPreferences: AppConfigPreferences,
    deeplinkUtils: DeeplinkUtils
) : BaseViewModel(appConfigPreferences) {
    val mutableUiState: MutableStateFlow<WebViewState> =
        MutableStateFlow(WebViewState(false, "", null))
    /**
     * The same flow is exposed with a read-only type, so collectors see every change made through
     * mutableUiState.
     */
    val uiState: StateFlow<WebViewState> = mutableUiState

    fun setLoading(loading:Boolean)
    {
        // update applies copy atomically, so concurrent callers cannot lose each other's changes.
        // Title and url keep their current values.
        mutableUiState.update { state ->state.copy(
            isLoading=loading
        ) }
    }

}
