/*
 * Top-level composable lambdas kept as constants: one renders nothing, and the other fills the CVV
 * help bottom sheet with two images, a title and accessibility descriptions for each card type.
 */
package com.valsaro.payment.ui.addacard.bottomsheets

import androidx.compose.runtime.Composable
import com.valsaro.payment.R

/**
 * Draws nothing, so it can fill any composable slot that needs content.
 */
val emptyPreviewLambda: @Composable () -> Unit = {}

// Help sheet explaining where the CVV is printed on the card
val cvvHelpSheetLambda: @Composable () -> Unit = {
    CardBankHelpBottomSheetContents(
        image = R.drawable.ic_cvv_help,
        additionalImage = 2131234233,
        title = "Where to find your CVV",
        imageContentDescription = "On Visa, Mastercard, or Discover cards your 3 digit CVV number is on the back of your card.",
        additionalImageContentDescription = "On American Express the 4 digit CVV is on the front of your card.",
        closeContentDescription = "CvvCloseIcon",
        closeSheet = {
        }
    )
}
