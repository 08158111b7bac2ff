/*
 * Checks the result of an IMEI lookup before the primary button continues. The triple holds the
 * device found, an error message and a flag for an invalid entry. Only a device whose model
 * matches the selected trade-in device leads on to a quote request. Every other case returns a
 * one-item flow of Success(false, false), and each case except the last also shows an IMEI error.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal class TradeInPromotionViewModelPrimaryButtonValidation(
    private val scope: CoroutineScope,
    private val viewModel: TradeInPromotionViewModel,
) {
    suspend fun run(imeiDeviceInfo: Triple<TradeInDevice?, String?, Boolean>?): Flow<DataResult<*>> {
        // This is null when the triple itself is null, and that case ends up in the else branch.
        val device = imeiDeviceInfo?.first
        return when {
            // A scanned device must match the device selected for trade-in
            device != null && device.productData.model != viewModel.uiState.value.tradeInDevice?.productData?.model -> {
                // For example, a scanned model "A" against a selected model "B" lands here. If the
                // UI state has no trade-in device, the comparison is against null, so any device
                // whose model is not null also mismatches.
                viewModel.showInvalidImeiError(
                    viewModel.languageService.getFormattedString(
                        R.string.trade_in_please_select_correct_device
                    )

                )
                flowOf(DataResult.Success(false, false))
            }
            device != null -> {
                // This branch is reached only when the models are equal, so the quote is requested
                // for the scanned device.
                TradeInPromotionViewModelPrimaryButtonQuote(viewModel).run(device)
            }
            // This is reached only when there is no device. The message from the triple is shown
            // exactly as it came.
            !imeiDeviceInfo?.second.isNullOrEmpty() -> {
                imeiDeviceInfo?.second?.let {
                    viewModel.showInvalidImeiError(it)
                }
                flowOf(DataResult.Success(false, false))
            }

            // The flag is checked only when there is neither a device nor a message. It then shows
            // the general invalid IMEI text.
            imeiDeviceInfo?.third == true -> {
                viewModel.showInvalidImeiError(viewModel.languageService.getFormattedString(R.string.trade_in_enter_valid_imei))
                flowOf(DataResult.Success(false, false))
            }
            else -> {
                flowOf(DataResult.Success(false, false))
            }
        }
    }
}
