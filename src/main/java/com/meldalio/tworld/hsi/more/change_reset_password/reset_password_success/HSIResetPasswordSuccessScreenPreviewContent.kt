/*
 * Renders the success screen in the Compose preview with a default HSIEnterPinScreenState and a
 * no-op continue callback, so tapping OK does nothing.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.reset_password_success

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.hsi.more.change_reset_password.forgot_password_enter_pin.HSIEnterPinScreenState

@Preview
@Composable
private fun HSIResetPasswordSuccessScreenPreview() {
    HSIResetPasswordSuccessScreen(
        onContinueClicked = HSIResetPasswordSuccessScreenPreviewOnContinue,
        state = HSIEnterPinScreenState()
    )
}
