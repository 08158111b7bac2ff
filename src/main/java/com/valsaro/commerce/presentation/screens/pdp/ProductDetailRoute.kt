package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.commerce.presentation.extensions.rememberLifecycleEvent
import com.valsaro.core.errorhandling.presentation.ui.ErrorHandler

/**
 * The product detail screen on its view model; the error banner goes into the scaffold body.
 * onAddUnknownDevice is the trade-in card's more-details action (a device not on the list).
 */
@Composable
fun productDetailScreen(
    onVerifyTradeIn: () -> Unit,
    onAddUnknownDevice: () -> Unit,
    onEditTradeIn: (String, String) -> Unit,
    viewModel: ProductDetailViewModel = hiltViewModel(),
) {
    val state = viewModel.state.collectAsStateWithLifecycle()
    val lifecycleEvent = rememberLifecycleEvent()
    val body = ProductDetailScreenBodyLambda(lifecycleEvent, state, viewModel, onVerifyTradeIn, onAddUnknownDevice, onEditTradeIn)
    ErrorHandler(
        error = state.value.error,
        snackBarDelegate = viewModel.snackBarDelegate,
        onResetErrorAction = ProductDetailScreenResetError(viewModel)
    ) { optionalErrorBanner ->
        body { optionalErrorBanner?.invoke() }
    }
}
