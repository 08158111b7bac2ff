package errors

/**
 * Shows and dismisses the errors of a screen.
 */
interface ErrorPresenter {
    fun showError(errorInfo: ErrorInfo?, screenName: String, retryAction: () -> Unit)

    fun dismissError()
}
