package com.valsaro.core.designsystem.view.snackbar

/**
 * Enum class representing the duration of a TMOSnackbar.
 */
enum class TMOSnackbarDuration {
    /**
     * Indicates a short duration for the snackbar.
     */
    SHORT,

    /**
     * Indicates a long duration for the snackbar.
     */
    LONG
}
