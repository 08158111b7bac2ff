/*
 * Handles a successful login by calling initPaymentConfig on the view model; the token response
 * itself is unused.
 */
package com.valsaro.payment.ui.landing

import com.valsaro.commonssdk.models.AccessTokenResponse

private class RequestLoginSuccessCallback(val viewModel: PaymentSharedViewModel) :
    (AccessTokenResponse) -> Unit {
    override fun invoke(result: AccessTokenResponse) {
        viewModel.initPaymentConfig()
    }
}
