/*
 * Loads whether the Scam Shield feature is active to set the premium flag, and sends analytics for
 * the screen view and for button clicks. On creation it marks loading, launches a coroutine in
 * viewModelScope that asks the repository for the feature state, and sends the page-view event
 * right away without waiting for that call.
 */
package com.meldalio.tworld.scamshield.manage_settings

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.scamshield.network.ScamShieldRepository
import com.meldalio.tworld.scamshield.utils.ScamShieldAnalyticsUtil
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ScamShieldManageSettingsViewModel @Inject constructor(
    application: Application,
    mIAnalyticsHelper: IAnalyticsHelper,
    val scamShieldBFFRepository: ScamShieldRepository,
    snackBarDelegate: SnackBarDelegate,
    val navigationManager: NavigationManager
): BaseViewModel<ScamShieldManageSettingsEvent,ScamShieldManageSettingsState>(mIAnalyticsHelper) {

    private val featureTitle = "Manage Scam Shield"

    init {
        updateState { copy(isLoading = true) }

        viewModelScope.launch {
            when(val response = scamShieldBFFRepository.getFeatureState()) {
                is NetworkResult.Success -> {
                    // A success with null data runs no update and leaves isLoading true; otherwise
                    // the whole state is rebuilt, and isPremiumUser is true only when state equals
                    // exactly "active".
                    response.response.data?.let { data ->
                        updateState { ScamShieldManageSettingsState(isLoading = false, isPremiumUser = data.state == "active") }
                    }
                }
                else -> {
                    // Any non-success result clears loading but keeps isPremiumUser at its prior
                    // value, which starts as false from the initial state.
                    updateState { copy(isLoading = false) }
                }
            }
        }

        ScamShieldAnalyticsUtil.sendEvent(
            analyticsHelper,
            "Manage Scam Shield Settings Screen",
            "Screen",
            featureTitle,
            featureTitle,
            mapOf("page_view" to "1", "sub_category" to featureTitle)
        )
    }

    /**
     * Records a click, passing url in the slot where the page-view event passes featureTitle.
     */
    fun trackButtonClick(text: String, url: String) {
        ScamShieldAnalyticsUtil.sendEvent(
            analyticsHelper,
            text,
            "Button Click",
            url,
            featureTitle,
            mapOf("click_to_action" to "1", "sub_category" to featureTitle)
        )
    }

    override fun createInitialState(): ScamShieldManageSettingsState {
        return ScamShieldManageSettingsState(false, false)
    }
}
