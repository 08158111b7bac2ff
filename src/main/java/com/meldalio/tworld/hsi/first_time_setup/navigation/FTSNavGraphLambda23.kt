/*
 * Renders the capture-QR-code screen for a back-stack entry, getting an FTSCaptureQRCodeViewModel
 * from Hilt and passing its onEvent straight to the screen as the event callback.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.qr_code.captureqrcode.FTSCaptureQRCodeScreen
import com.meldalio.tworld.hsi.first_time_setup.qr_code.captureqrcode.FTSCaptureQRCodeViewModel

internal object FTSNavGraphLambda23 {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // checkNotNull throws IllegalStateException with this message when no owner is in
        // composition; otherwise the view model is scoped to that owner.
        val viewModel = hiltViewModel<FTSCaptureQRCodeViewModel>(
            checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            },
        )
        FTSCaptureQRCodeScreen(viewModel::onEvent)
    }
}
