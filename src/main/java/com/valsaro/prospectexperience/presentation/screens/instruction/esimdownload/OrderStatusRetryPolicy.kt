/*
 * Always waits five seconds first, then decides whether a failed order status check should be
 * tried again.
 */
package com.valsaro.prospectexperience.presentation.screens.instruction.esimdownload

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import kotlinx.coroutines.delay
import timber.log.Timber

internal suspend fun ESimDownloadViewModel.shouldRetryOrderStatus(
    cause: Throwable,
    attempt: Long,
    repeatIndex: Int
): Boolean {
    Timber.d("checkOrderStatus() order status Retry for $cause attempts: $attempt")

    delay(5000L)

    // With a BFFException and repeatIndex 0, attempts 0 to 2 return true and attempt 3 returns
    // false; other exception types never retry.
    return cause is BFFException &&
            attempt < 3L &&
            repeatIndex == 0
}
