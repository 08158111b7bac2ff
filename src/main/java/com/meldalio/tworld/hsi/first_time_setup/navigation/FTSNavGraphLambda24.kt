/*
 * Renders the QR-code permission-denied screen, getting its view model from Hilt and wrapping it
 * in FTSNavGraphLambda24Reference, which turns screen events into trackEvent and navigation calls.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.meldalio.tworld.hsi.first_time_setup.qr_code.permissiondenied.FTSScanQRCodePermissionDeniedScreen
import com.meldalio.tworld.hsi.first_time_setup.qr_code.permissiondenied.FTSScanQRCodePermissionDeniedViewModel

internal object FTSNavGraphLambda24 {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // Fails with IllegalStateException if LocalViewModelStoreOwner has no current owner; the
        // view model is then kept in that owner's store.
        val viewModel = hiltViewModel<FTSScanQRCodePermissionDeniedViewModel>(
            checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            },
        )
        FTSScanQRCodePermissionDeniedScreen(FTSNavGraphLambda24Reference(viewModel))
    }
}
