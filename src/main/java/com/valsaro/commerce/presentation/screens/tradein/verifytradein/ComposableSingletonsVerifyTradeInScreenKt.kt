/*
 * Holds two stored composable lambdas that each build a TradeInDevice from hard-coded product and
 * question values. Each then renders VerifyTradeInScreen with it, passing empty callback and
 * navigation handlers and a null focus zone. They differ only in the UI state: the first sets
 * error to null explicitly, and the second attaches a default-constructed VerifyTradeInDeviceFlow.
 * The two lambdas share no state. Each one builds its own objects while composing.
 */
package com.valsaro.commerce.presentation.screens.tradein.verifytradein

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.commerce.domain.model.tradein.ProductData
import com.valsaro.commerce.domain.model.tradein.TradeInDevice
import com.valsaro.commerce.domain.model.tradein.TradeInQuestion
import com.valsaro.commerce.domain.model.tradein.VerifyTradeInDeviceFlow
import kotlinx.collections.immutable.persistentListOf

/**
 * As a Kotlin object, it is initialized once, so both lambda instances are created a single time
 * and reused by every caller.
 */
object ComposableSingletonsVerifyTradeInScreenKt {
    /**
     * The device is built inside the lambda, so a new TradeInDevice is created on each
     * recomposition. Its question list has one question with an empty options list. The unnamed
     * third argument is false, and isBarcodeScan is true.
     */
    val verifyTradeInScreenLambda1: @Composable () -> Unit = {
        val tradeInDevice = TradeInDevice(
            productData = ProductData(
                carrier = "Sample Carrier",
                brand = "Apple",
                deviceName = "iPhone 19",
                deviceImageURL = "https://cdn.example/content/cell-phones/samsung/Samsung-Galaxy-S23-Plus/Lavender/Samsung-Galaxy-S23-Plus-Lavender-frontimage.png",
                offerPrice = 345.0,
                comparePrice = "iPhone 14",
                storage = "128GB",
                color = "Black",
                deviceImei = "123456789012345",
                customerName = "Jordan",
                customerMsisdn = "(555) 010-0100",
                sequenceId = "12345567"
            ),
            deviceQuestionList = persistentListOf(
                TradeInQuestion(
                    title = "Device powers on and stays on",
                    options = emptyList()
                )
            ),
            false,
            isBarcodeScan = true
        )
        VerifyTradeInScreen(
            modifier = Modifier,
            callback = {},
            navigationControl = {},
            uiState = VerifyTradeInDeviceUiState(
                verifyTradeDeviceDetail = tradeInDevice,
                error = null
            ),
            requestFocusZone = null
        )
    }
    /**
     * This uses the same product values as the first lambda except for sequenceId. The question is
     * set through summary instead of title. The UI state carries a fresh VerifyTradeInDeviceFlow
     * and leaves error unset instead of passing null.
     */
    val verifyTradeInScreenLambda2: @Composable () -> Unit = {
        val tradeInDevice = TradeInDevice(
            productData = ProductData(
                carrier = "Sample Carrier",
                brand = "Apple",
                deviceName = "iPhone 19",
                deviceImageURL = "https://cdn.example/content/cell-phones/samsung/Samsung-Galaxy-S23-Plus/Lavender/Samsung-Galaxy-S23-Plus-Lavender-frontimage.png",
                offerPrice = 345.0,
                comparePrice = "iPhone 14",
                storage = "128GB",
                color = "Black",
                deviceImei = "123456789012345",
                customerName = "Jordan",
                customerMsisdn = "(555) 010-0100",
                sequenceId = "1234556"
            ),
            deviceQuestionList = persistentListOf(
                TradeInQuestion(
                    summary = "Device powers on and stays on",
                    options = emptyList()
                )
            ),
            false,
            isBarcodeScan = true
        )
        val tradeInDeviceFlow = VerifyTradeInDeviceFlow()
        VerifyTradeInScreen(
            modifier = Modifier,
            callback = {},
            navigationControl = {},
            uiState = VerifyTradeInDeviceUiState(
                verifyTradeDeviceDetail = tradeInDevice,
                verifyTradeInDeviceFlow = tradeInDeviceFlow
            ),
            requestFocusZone = null
        )
    }
}
