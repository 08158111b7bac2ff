/*
 * Shows the wallet-full message in a notice bar with a right-arrow icon, reusing the same text as
 * its accessibility content description.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.contentDescription

@Composable
internal fun TWNoticeBarWarning(walletFullError: String) {
    TWNoticeBarAlpha(
        notice = walletFullError,
        icon = R.drawable.ic_small_arrow_right,
        semantics = {
            contentDescription = walletFullError
        },
    )
}
