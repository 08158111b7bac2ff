/*
 * Renders the QR-scan-failed screen with a Hilt-provided FTSScanQRCodeFailedViewModel, whose
 * events are handled by FTSNavGraphLambda25Reference rather than by the view model itself.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.qr_code.scanfailed.FTSScanQRCodeFailedScreen
import com.meldalio.tworld.hsi.first_time_setup.qr_code.scanfailed.FTSScanQRCodeFailedViewModel

internal object FTSNavGraphLambda25 {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // checkNotNull stops composition with IllegalStateException when no ViewModelStoreOwner is
        // present, instead of handing null to hiltViewModel.
        val viewModel = hiltViewModel<FTSScanQRCodeFailedViewModel>(
            checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            },
        )
        FTSScanQRCodeFailedScreen(FTSNavGraphLambda25Reference(viewModel))
    }
}
