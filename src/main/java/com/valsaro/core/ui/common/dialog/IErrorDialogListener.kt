package com.valsaro.core.ui.common.dialog

import kotlinx.coroutines.flow.StateFlow

/**
 * Implemented by the view models of screens that show error dialogs; the screen observes the
 * dialog state and reports the user's choice back.
 */
interface IErrorDialogListener {
    fun showErrorDialog(errorDialogInfo: ErrorDialogInfo?, retryAction: (() -> Unit)?)

    fun getDialogState(): StateFlow<ErrorDialogInfo>

    fun showDialogOfType(dialogType: ErrorDialogType, errorDialogInfo: ErrorDialogInfo)

    fun dismissDialog()
}
