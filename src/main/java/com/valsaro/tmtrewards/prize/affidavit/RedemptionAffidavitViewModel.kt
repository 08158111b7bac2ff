package com.valsaro.tmtrewards.prize.affidavit

import ai.ErrorHelper
import ai.DisplayType
import ai.ErrorInfo
import ai.ErrorPresenter
import bf.StateFlows
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.util.TMTGlobalInfo
import do_.l_2
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import ki.AnalyticsManager
import lj.Navigator
import pk.ErrorState
import po.a_2
import zh.BaseViewModel

class RedemptionAffidavitViewModel(
    tmtGlobalInfo: TMTGlobalInfo,
    errorHelper: ErrorHelper,
    private val navigationManager: Navigator,
    private val appConfigPreferences: AppConfigPreferences,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel(appConfigPreferences), ErrorPresenter {

    private val errorState = StateFlows.Mutable<ErrorState>(ErrorState(30))
    val errorStateFlow: StateFlow<ErrorState>
        get() = errorState

    private val dialogInfoState = StateFlows.Mutable<ErrorInfo>(ErrorInfo(0))
    override val errorDialogState: StateFlow<ErrorInfo>
        get() = dialogInfoState

    private var onConfirmAction: a_2<l_2>? = null

    init {
        // Screen name for analytics
        analyticsManager.screenName = "prize_affidavit"
    }


    /**
     * Show Error Dialog on UI
     */
    override fun showErrorDialog(info: ErrorInfo?, screenName: String, onConfirm: a_2<l_2>?) {
        // A null info changes nothing: the dialog state and the previous onConfirm stay as they
        // were.
        info?.apply {
            // Both impression payloads are tagged with the caller's screen name. Null payloads
            // stay null.
            impressionInfo = impressionInfo?.copy(screenName = screenName)
            clickImpressionInfo = clickImpressionInfo?.copy(screenName = screenName)
            // The mutated info object itself is published, not a copy.
            dialogInfoState.update { this@apply }
            onConfirmAction = onConfirm
        }
    }

    /**
     * On Error Dialog Button Click
     */
    override fun onDialogButtonClick(buttonClicked: DisplayType?, errorDialogInfo: ErrorInfo) {
        // The dialog is cleared before the callback runs. onConfirmAction stays set after the
        // click.
        clearError()
        onConfirmAction?.invoke()
    }

    /**
     * Clear Error
     */
    override fun clearError() {
        // ErrorInfo(0) matches the initial value, which is treated as no dialog.
        dialogInfoState.update { ErrorInfo(0) }
    }


}
