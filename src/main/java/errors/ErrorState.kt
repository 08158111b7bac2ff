package errors

/**
 * An error to show and the action its retry runs.
 */
data class ErrorState(
    val errorInfo: ErrorInfo? = null,
    val retryAction: (() -> Unit)? = null
)
