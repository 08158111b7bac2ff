/*
 * Loads the trade-in device, attaches its condition questions and promotions, and publishes the
 * result to the view model's screen state. The device from tempDeviceUseCase goes through three
 * stages in order: start a placeholder lookup, fetch and attach questions, then attach promo
 * pricing. On success the state is filled; on error, handleError is called.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinquestionnaire

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.meldalio.tworld.twcoreinterface.data.mapDataResult
import com.meldalio.tworld.twcoreinterface.data.onError
import com.meldalio.tworld.twcoreinterface.data.onSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Suspends until the whole chain has been collected. The placeholder lookup runs separately in
 * scope.
 */
internal suspend fun TradeInQuestionnaireViewModel.getConditionQuestions(scope: CoroutineScope) {
    mutableScreenState.update { it.copy(isLoading = true) }
    // Each missing product field becomes an empty string. For example, make "Apple" with no
    // modelName gives deviceName "Apple " with a trailing space.
    val conditionQuestionsFlow = tempDeviceUseCase()
        .dataResultFlatMapConcat { platformTradeInDevice ->
            val deviceData = TradeInDeviceData(
                deviceName = "${
                    platformTradeInDevice?.productData?.make
                        ?: ""
                } ${platformTradeInDevice?.productData?.modelName ?: ""}",
                manufacturerName = "${
                    platformTradeInDevice?.productData?.make
                        ?: ""
                }",
                rrp = "${
                    platformTradeInDevice?.productData?.skuPrice
                        ?: ""
                }",
                imageUrl = "${
                    platformTradeInDevice?.productData?.imageUrl
                        ?: ""
                }",
                make = "${
                    platformTradeInDevice?.productData?.make
                        ?: ""
                }",
                model = "${
                    platformTradeInDevice?.productData?.modelName
                        ?: ""
                }",
            )
            // This is not awaited, so the chain goes on without the placeholder result.
            scope.launch {
                aemLabelsUseCase.getPlaceholder(
                    PlaceholdersKey.TradeInKey(
                        deviceName = deviceData.deviceName,
                        manufacturerName = deviceData.manufacturerName,
                        rrp = deviceData.rrp
                    )
                )
            }
            // Passes the device on unchanged, null included, so this stage adds only the
            // placeholder side effect.
            flowOf(DataResult.Success(platformTradeInDevice))
        }
        .dataResultFlatMapConcat { platformTradeInDevice ->
            // The questions are requested even without a device, using empty values.
            val carrier = platformTradeInDevice?.productData?.carrier ?: ""
            val make = platformTradeInDevice?.productData?.make ?: ""
            val model = platformTradeInDevice?.productData?.modelName ?: ""
            // Only ENGLISH questions are kept, and each is marked selected. A null list becomes
            // empty, and a null device stays null.
            deviceConditionQuestionsUseCase(carrierName = carrier, make = make, model = model)
                .mapDataResult { deviceConditionQuestions ->
                    platformTradeInDevice?.copy(
                        deviceConditionQuestions = deviceConditionQuestions
                            ?.filter { it.language == "ENGLISH" }
                            ?.map { it.copy(selected = true) }
                            ?: emptyList(),
                    )
                }
        }
        .dataResultFlatMapConcat { platformTradeInDeviceWithQuestionnaire ->
            platformTradeInDeviceWithQuestionnaire?.let { platformTradeInDeviceWithQuestionsWithRetrievalPromoPrice ->
                promoPricingUseCase(
                    platformTradeInDeviceWithQuestionsWithRetrievalPromoPrice
                ).mapDataResult {
                    // A null pricing result leaves promoAPICall null. A null device from the
                    // previous stage becomes the GeneralError below.
                    platformTradeInDeviceWithQuestionnaire.copy(
                        promoAPICall = it?.applicablePromotions
                    )
                }
            }
                ?: flowOf(
                    DataResult.Error.GeneralError(Exception("TradeInDevice was not found to update it properly"))
                )
        }

    conditionQuestionsFlow.collect {
        // Only this branch clears isLoading. It also copies the view model's current
        // aemDeviceConditionsQuestions into the state.
        it.onSuccess { tradeInDevice ->
            mutableScreenState.update { state ->
                state.copy(
                    aemDeviceConditionsQuestions = aemDeviceConditionsQuestions,
                    tradeInDevice = tradeInDevice,
                    isLoading = false
                )
            }
        }
        // Errors that reach the collector, such as the missing-device error, go to handleError
        // with retry enabled.
        it.onError { error -> handleError(error, retry = true) }
    }
}
