/*
 * Handles the primary button on the trade-in promotion screen. It classifies the promotion, sends
 * an analytics event, and then either skips the trade-in or accepts it and resolves the device.
 * Every value is read from viewModel.uiState.value at the moment its line runs. Results are passed
 * to handlePrimaryButtonResult, PrimaryButtonClickDeviceHandler or handlePrimaryButtonError.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.primaryButtonClickBody(viewModel: TradeInPromotionViewModel) {
    // If tradeInDevice or productData is null, both parts interpolate as "null", so the name
    // becomes "null null" rather than empty.
    val tradeInDeviceName =
        "${viewModel.uiState.value.tradeInDevice?.productData?.make} ${viewModel.uiState.value.tradeInDevice?.productData?.modelName}"


    // A null device or a null promotion list counts as zero promotions.
    val promoCount = viewModel.uiState.value.tradeInDevice?.applicablePromotions?.size ?: 0

    // The promotion count is checked before the state. For example, two promotions with
    // IS_FULL_PROMOTION give "Multiple Promos", while one promotion with IS_PARTIAL_PROMOTION
    // gives "Standard".
    val promoType = when {
        promoCount > 1 -> "Multiple Promos"
        viewModel.getTradeInState() == "IS_FULL_PROMOTION" -> "Single Promo"
        viewModel.getTradeInState() == "IS_PARTIAL_PROMOTION" -> "Standard"
        else -> "No Value"
    }
    // The skip collection is launched in the view model's scope, so the tracking call below runs
    // without waiting for it to finish.
    if (viewModel.getTradeInState() == "IS_NO_PROMOTION") {
        viewModel.viewModelScope.launch {
            viewModel.collectSkipTradeInDevice()
        }
        viewModel.tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackEvent(
            label = "Continue without Trade In ",
            eventAction = "Continue Without Selecting Trade In Device",
            itemName = tradeInDeviceName,
            screenName = "Trade In Value Estimate - Ineligible",
            extraAttributes = hashMapOf(
                "promotional_saving_amount" to viewModel.uiState.value.estimateAmount.toFloat(),
                "tool_name" to "Device Trade-In",
                "est_trade_value" to viewModel.uiState.value.estimateAmount,
                "trade_in_device_name" to tradeInDeviceName
            )
        )
    } else {
        // Any missing link in the device, product data or questions chain yields null, and that
        // null interpolates as "null" in the estimate string.
        val tradeInProductData = viewModel.uiState.value.tradeInDevice?.productData
        val questions = viewModel.uiState.value.tradeInDevice?.questions
        val brand = tradeInProductData?.make
        val model = tradeInProductData?.modelName
        val capacity = tradeInProductData?.memoryCapacity
        // Questions are taken by index 0 to 3, using only the first answer of each. If there are
        // fewer than four questions, the missing ones contribute null.
        val answerScript = questions?.firstOrNull()?.answers?.firstOrNull()?.answerScript
        val answerScriptPowerOn = questions?.elementAtOrNull(1)?.answers?.firstOrNull()?.answerScript
        val answerScriptLcdIssue = questions?.elementAtOrNull(2)?.answers?.firstOrNull()?.answerScript
        val answerScriptLiquidIssue = questions?.elementAtOrNull(3)?.answers?.firstOrNull()?.answerScript
        // Each entry puts an answer script before a fixed label, and the next answer follows that
        // label directly.
        val tradeInDevice: List<String?> = listOf(
            "Contoso:${brand}:",
            "$model ",
            "$capacity Black - Contoso:Find My Iphone ",
            "$answerScript: Powers On ",
            "$answerScriptPowerOn:LCD Issue ", "$answerScriptLcdIssue:Liquid Damage ",
            "$answerScriptLiquidIssue:trade-in-type:Standard"
        )
        // The entries are joined with no separator, so all spacing and colons come from the
        // entries themselves.
        val tradeInDeviceEvent = tradeInDevice.joinToString(separator = "") { it.orEmpty() }

        viewModel.tradeInAnalyticManager.upgradeBaseAnalyticsManager.trackEvent(
            label = "Accept & Continue",
            eventAction = "Accept & Continue Clicked",
            itemName = "Trade In Value Estimate - $promoType",
            screenName = "Trade In Value Estimate - $promoType",
            extraAttributes = hashMapOf(
                "tool_complete" to "1",
                "tool_name" to "Device Trade-In",
                "trade_in_add" to "1",
                "est_trade_value" to viewModel.uiState.value.estimateAmount.toString().toFloat(),
                "trade_in_estimate" to tradeInDeviceEvent,
                "trade_in_device_name" to tradeInDeviceName
            ),
            clickToAction = false
        )

        // Without an IMEI the feature flag decides how the trade-in device is resolved.
        if (viewModel.uiState.value.tradeInDevice?.productData?.imei?.isEmpty() == true) {
            // flatMapLatest cancels the inner flow for an earlier flag emission if the flag emits
            // again. A null flag, or one not ON, takes the IMEI lookup path.
            viewModel.featureFlagUseCase.invoke(
                "commerce",
                "skip_model_imei_check"
            ).flatMapLatest { featureFlag ->
                if (featureFlag != null && featureFlag.status == FeatureStatus.ON) {
                    // This chains the temporary device, the device flow and the quote, each
                    // through dataResultFlatMapConcat. Here this is the receiver CoroutineScope.
                    viewModel.tempTradeInDeviceUseCase.invoke().dataResultFlatMapConcat(
                        TradeInPromotionViewModelPrimaryButtonDeviceFlow(this, viewModel)::run
                    ).dataResultFlatMapConcat(
                        TradeInPromotionViewModelPrimaryButtonQuote(viewModel)::run
                    )
                } else {
                    // The lookup uses the IMEI number held in the UI state, not the device's own
                    // imei, which is empty on this path.
                    viewModel.tradeInDeviceByImeiUseCase.invoke(viewModel.uiState.value.imeiNumber.value)
                        .dataResultFlatMapConcat(
                            TradeInPromotionViewModelPrimaryButtonValidation(this, viewModel)::run
                        )
                }

            }.catch(
                PrimaryButtonClickFlowErrorHandler()
            ).collectLatest { dataResult ->
                handlePrimaryButtonResult(viewModel, dataResult)
            }
        } else {
            // The device is marked accepted and not skipped before it is stored. If there is no
            // device, nothing is updated and no handler runs.
            viewModel.uiState.value.tradeInDevice?.copy(
                isTradeInAccepted = true, isTradeInSkipped = false
            )?.let { tradeInDevice ->
                viewModel.updateSelectedTradeInDeviceUseCase.invoke(tradeInDevice).collectLatest { dataResult ->
                    dataResult.onSuccess({ success ->
                        PrimaryButtonClickDeviceHandler(viewModel)(success)
                    })
                    // Errors are handled in a new coroutine in the view model's scope. The cast
                    // assumes the error is a DataResult.Error.
                    dataResult.onError({ error ->
                        viewModel.viewModelScope.launch {
                            handlePrimaryButtonError(viewModel, error as DataResult.Error)
                        }
                    })
                }
            }
        }
    }

}
