/*
 * Builds a payment error dialog from the caller's title, message and button labels, passing
 * TWDialog a required positive action and an optional negative one.
 */
package com.valsaro.payment.reusables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.dialog.TWDialog
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

@Composable
internal fun PaymentErrorAlert(
    paymentErrorAlertTitle: String?,
    paymentErrorAlertText: String,
    paymentAlertPosBtnText : String,
    paymentErrorAlertNegBtnText : String? = null,
    isShowAlertNegativeButton : Boolean,
    onErrorAlertNegBtnClick : () -> Unit,
    onErrorAlertPosBtnClick : () -> Unit,
) {
    // The negative action exists only when isShowAlertNegativeButton is true, and its label falls
    // back to an empty string if paymentErrorAlertNegBtnText is null.
    val negativeButton = if(isShowAlertNegativeButton) TMODialogAction(
        label = paymentErrorAlertNegBtnText ?: "",
        onClick = { onErrorAlertNegBtnClick() }
    ) else null

    // Dismiss requests run nothing here, so the caller learns the user's choice only through the
    // two button callbacks.
    TWDialog(
        modifier = Modifier,
        title = paymentErrorAlertTitle,
        text = paymentErrorAlertText,
        onDismissRequest = { },
        positiveButton = TMODialogAction(
            label = paymentAlertPosBtnText,
            onClick = { onErrorAlertPosBtnClick() }
        ),
        negativeButton = negativeButton,
    )
}
