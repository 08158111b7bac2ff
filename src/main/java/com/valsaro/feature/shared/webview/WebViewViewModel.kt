/*
 * Hilt-injected view model that holds a WebViewState in a MutableStateFlow and publishes it
 * read-only. setLoading is its only mutation. The navigation, deeplink and chat helpers are public
 * properties for callers or subclasses.
 */
package com.valsaro.feature.shared.webview

import com.meldalio.tworld.feature.discoverinterface.common.BaseViewModel
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
open class WebViewViewModel @Inject constructor(
    val navigationManager: NavigationManager,
    appConfigPreferences: AppConfigPreferences,
    val deeplinkUtils: DeeplinkUtils,
    val iChatHandler: IChatHandler
) : BaseViewModel(appConfigPreferences) {

    /**
     * Starts not loading, with an empty title and no URL. It is internal, so code in the same
     * module can write to it directly.
     */
    internal val mutableState = MutableStateFlow(
        WebViewState(
            isLoading = false, title = "", url = null
        )
    )
    val state: StateFlow<WebViewState> = mutableState

    fun setLoading(isLoading: Boolean) {
        // update applies the copy atomically and keeps title and url unchanged.
        mutableState.update {
            it.copy(
                isLoading = isLoading
            )
        }
    }
}
