/*
 * Keeps the state of TermsAndConditionsViewModel in two flows, an ErrorInfo and a Resource.Status.
 * Only read-only StateFlow views leave the class, so both values change only from inside it.
 * resetState puts uiState back to a fresh ErrorInfo.
 */
package com.valsaro.tmtprivacy.termsandconditions

import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.util.Resource
import com.valsaro.tmtcore.util.TMTGlobalInfo
import errors.ErrorHelper
import errors.ErrorInfo
import result.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import analytics.AnalyticsManager
import navigation.Navigator
import repository.ApiRepository
import network.GlobalNetworkHandler
import base.BaseViewModel

class TermsAndConditionsViewModel(
    private val apiRepository: ApiRepository,
    private val tmtGlobalInfo: TMTGlobalInfo,
    private val errorHelper: ErrorHelper,
    private val analyticsManager: AnalyticsManager,
    private val globalNetworkHandler: GlobalNetworkHandler,
    private val navigationManager: Navigator,
    appConfigPreferences: AppConfigPreferences
) : BaseViewModel(appConfigPreferences) {

    /**
     * ErrorInfo() is both the starting value and what resetState restores.
     */
    private val _uiState = MutableStateFlow(ErrorInfo())
    val uiState: StateFlow<ErrorInfo> = _uiState

    /**
     * Starts at IDLE, and resetState does not change it.
     */
    private val _status = MutableStateFlow(Resource.Status.IDLE)
    val status: StateFlow<Resource.Status> = _status

    private lateinit var apiResult: () -> ApiResult

    override fun resetState() {
        // update swaps in the new value atomically, so a concurrent update to the flow is not
        // lost.
        _uiState.update { ErrorInfo() }
    }
}
