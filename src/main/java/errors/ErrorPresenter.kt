package errors

import kotlinx.coroutines.flow.StateFlow

/**
 * Shows and dismisses the errors of a screen: as a toast with a retry, or as a dialog whose
 * button runs the confirm action.
 */
interface ErrorPresenter {
    val errorDialogState: StateFlow<ErrorInfo>?
        get() = null

    fun showError(errorInfo: ErrorInfo?, screenName: String, retryAction: () -> Unit) {
    }

    fun dismissError() {
    }

    fun showErrorDialog(info: ErrorInfo?, screenName: String, onConfirm: (() -> Unit)?) {
    }

    fun onDialogButtonClick(buttonClicked: DisplayType?, errorDialogInfo: ErrorInfo) {
    }

    fun clearError() {
    }
}
