/*
 * Backs the error dialog on the prize affidavit screen. showErrorDialog stamps the screen name
 * onto the info's impression and click data, publishes it through errorDialogState and stores the
 * confirm callback. A dialog button click clears the dialog first and then runs that callback.
 */
package com.valsaro.tmtrewards.prize.affidavit

import errors.ErrorHelper
import errors.DisplayType
import errors.ErrorInfo
import errors.ErrorPresenter
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.util.TMTGlobalInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import analytics.AnalyticsManager
import navigation.Navigator
import errors.ErrorState
import base.BaseViewModel

/**
 * Implements ErrorPresenter so shared error UI can drive the dialog through the three overrides
 * below.
 */
class RedemptionAffidavitViewModel(
    tmtGlobalInfo: TMTGlobalInfo,
    errorHelper: ErrorHelper,
    private val navigationManager: Navigator,
    private val appConfigPreferences: AppConfigPreferences,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel(appConfigPreferences), ErrorPresenter {

    private val errorState = MutableStateFlow<ErrorState>(ErrorState())
    val errorStateFlow: StateFlow<ErrorState>
        get() = errorState

    private val dialogInfoState = MutableStateFlow<ErrorInfo>(ErrorInfo())
    override val errorDialogState: StateFlow<ErrorInfo>
        get() = dialogInfoState

    /**
     * Holds the callback from the latest showErrorDialog call; each call replaces it, and it is
     * kept after it runs.
     */
    private var onConfirmAction: (() -> Unit)? = null

    init {
        // Screen name for analytics
        analyticsManager.screenName = "prize_affidavit"
    }


    /**
     * Show Error Dialog on UI
     */
    override fun showErrorDialog(info: ErrorInfo?, screenName: String, onConfirm: (() -> Unit)?) {
        // A null info does nothing: both the dialog state and the stored callback stay as they
        // were.
        info?.apply {
            // copy changes only screenName, and a null impressionInfo or clickInfo stays null.
            impressionInfo = impressionInfo?.copy(screenName = screenName)
            clickInfo = clickInfo?.copy(screenName = screenName)
            // Publishes the mutated instance itself; MutableStateFlow skips emitting when the new
            // value equals the current one.
            dialogInfoState.update { this@apply }
            onConfirmAction = onConfirm
        }
    }

    /**
     * On Error Dialog Button Click
     */
    override fun onDialogButtonClick(buttonClicked: DisplayType?, errorDialogInfo: ErrorInfo) {
        // Clearing before the callback matters, because a dialog shown by the callback would
        // otherwise be wiped straight away.
        clearError()
        onConfirmAction?.invoke()
    }

    /**
     * Clear Error
     */
    override fun clearError() {
        // ErrorInfo() matches the initial value, which is treated as no dialog.
        dialogInfoState.update { ErrorInfo() }
    }


}
