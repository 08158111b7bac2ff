/*
 * Extension functions on EditTradeInDeviceScreenViewModel that call its use cases with SKUs read
 * from the current uiState. loadPlanSoc collects the shop eligibility flow for the device SKU,
 * passing each success to PlanSocSuccessHandler and each error to the global error handler.
 * tradeInDevicesFlow pairs the loaded trade-in device list with the position of a given device in
 * it: for devices [A, B, C] and device B the pair is (list, 1), indexOf gives -1 when the device
 * is absent, and the index is null when the device or the list is null.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.core.errorhandling.domain.model.ErrorContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Loads the plan soc.
 *
 * @receiver The EditTradeInDeviceScreenViewModel instance.
 */
internal suspend fun EditTradeInDeviceScreenViewModel.loadPlanSoc() {
    // The SKU is read once, so a later change to deviceSku does not restart this query.
    val sku = uiState.value.deviceSku
    // collect suspends the caller until the eligibility flow completes and handles each emitted
    // result in order.
    shopEligibilityUseCase(sku)
        .collect { result ->
            result.onSuccess(PlanSocSuccessHandler(this))
            // Error handling is launched in viewModelScope rather than awaited, so collection
            // moves on without waiting for the global error handler.
            result.onError { error ->
                viewModelScope.launch {
                    globalErrorHandler.onError(
                        error = error,
                        errorContent = ErrorContent.COMMERCE,
                        showAlert = true,
                        logImpression = PlanSocLogImpression(logErrorImpressionUseCase),
                        logButtonInteraction = PlanSocLogButtonInteraction(
                            logErrorButtonInteractionUseCase
                        ),
                        updateGlobalError = PlanSocErrorStateUpdater(this@loadPlanSoc)
                    )
                }
            }
        }
}

/**
 * Trade in devices flow.
 *
 * @param device The device.
 * @return The result.
 */
internal suspend fun EditTradeInDeviceScreenViewModel.tradeInDevicesFlow(
    device: TradeInDevice?
): Flow<DataResult<Pair<List<TradeInDevice>?, Int?>>> =
    tradeInDevicesUseCase(uiState.value.tradeInSku)
        .dataResultMap { devices ->
            Pair(devices, device?.let { devices?.indexOf(it) })
        }
