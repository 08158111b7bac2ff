/*
 * Retry callback for a failed redemption that redeems the same incentive again and logs the error
 * interaction, then records the retry.
 */
package com.meldalio.tworld.rewards.offer

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RedeemErrorRetryAction(
    private val model: RedemptionViewModel,
    private val incentiveId: String,
    private val context: Context,
    private val error: ErrorResponse?
) : () -> Unit {

    override fun invoke() {
        model.redeemOffer(context, incentiveId)
        model.logErrorInteraction(error?.code)
        // The retry log records the error's code, message and HTTP status, and runs on the IO
        // dispatcher in the view model scope so the caller is not blocked.
        model.viewModelScope.launch(Dispatchers.IO) {
            model.logErrorRetry(
                errorCode = error?.code,
                errorMessage = model.errorSnackbarHelper.getErrorMessage(error),
                httpStatus = error?.httpStatusCode
            )
        }
    }
}
