/*
 * Holds the affidavit screen's state and the error-dialog state it exposes through
 * IErrorDialogListener. getRedemptionRegistration reads the locally stored app config on
 * viewModelScope and copies the affidavit title, description and body into viewState.
 * showErrorDialog stores a dialog and its dismiss callback. showDialogOfType and dismissDialog
 * later reset the dialog to a default ErrorDialogInfo.
 */
package com.meldalio.tworld.rewards.prize.affidavit

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.rewards.common.RedemptionAffidavitData
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.valsaro.core.model.datastore.AppConfigPreferences
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.ui.common.BaseViewModel
import com.valsaro.core.ui.common.dialog.ErrorDialogAnalyticsHelper
import com.valsaro.core.ui.common.dialog.ErrorDialogInfo
import com.valsaro.core.ui.common.dialog.ErrorDialogType
import com.valsaro.core.ui.common.dialog.IErrorDialogListener

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class RedemptionAffidavitViewModel @Inject constructor(
    globalInfo: GlobalInfo,
    errorHelper: ErrorDialogAnalyticsHelper,
    val navigationManager: NavigationManager,
    appConfigPreferences: AppConfigPreferences,
    val analyticsManager: TWAnalyticManager,
) : BaseViewModel(appConfigPreferences), IErrorDialogListener {

    /**
     * Starts idle, with an empty body and empty data; getRedemptionRegistration replaces only
     * affidavitBody.
     */
    val viewStateFlow = MutableStateFlow(
        RedemptionAffidavitViewState(
            isLoading = false,
            isDone = false,
            affidavitBody = RedemptionBodyUIState(),
            affidavitData = RedemptionAffidavitData(),
            errorMessage = null,
            contentList = null,
        )
    )

    val viewState: StateFlow<RedemptionAffidavitViewState> = viewStateFlow

    private val errorDialog: MutableStateFlow<ErrorDialogInfo> =
        MutableStateFlow(ErrorDialogInfo())
    /**
     * Kept from the last non-null showErrorDialog call and run by showDialogOfType.
     */
    private var dismissCallback: (() -> Unit)? = null

    override fun showErrorDialog(
        error: ErrorDialogInfo?,
        onDismissCallback: (() -> Unit)?
    ) {
        // A null error changes nothing, so the earlier dialog and callback stay. Otherwise the
        // impression and interaction log data get the screen name "prize" before the dialog is
        // published.
        error?.let {
            error.logViewImpression = error.logViewImpression?.copy(screenName = "prize")
            error.logViewInteraction = error.logViewInteraction?.copy(screenName = "prize")
            errorDialog.value = error
            dismissCallback = onDismissCallback
        }
    }

    override fun getDialogState(): StateFlow<ErrorDialogInfo> = errorDialog

    override fun showDialogOfType(
        dialogType: ErrorDialogType,
        errorDialogInfo: ErrorDialogInfo
    ) {
        // The dialog type and info passed in are not used here; the dialog is reset first, then
        // the stored callback runs.
        dismissDialog()
        dismissCallback?.invoke()
    }

    override fun dismissDialog() {
        errorDialog.value = ErrorDialogInfo()
    }

    fun getRedemptionRegistration() {
        viewModelScope.launch {
            val response = appConfigPreferences.getLocalAppConfig()
            // If no local config is stored, the state is left as it was.
            response?.let {
                val config = it.prizeRegistration?.config
                // The whole body is replaced, so url goes back to "" and any missing config text
                // becomes "".
                viewStateFlow.value = viewState.value.copy(
                    affidavitBody = RedemptionBodyUIState(
                        title = config?.affidavit?.title ?: "",
                        description = config?.affidavit?.description ?: "",
                        body = config?.affidavit?.body ?: ""
                    )
                )
            }
        }
    }
}
