package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

/** Completion step of the main chain; it does nothing. */
internal class DownloadESimCompletion {
    /**
     * Runs whether the chain ends normally, after a caught error, or by cancellation. The cause is
     * ignored.
     */
    suspend fun onCompletion(@Suppress("UNUSED_PARAMETER") cause: Throwable?) {
    }
}
