/*
 * Called with the device that was removed from trade-in: it runs the onFinished callback first,
 * then builds a colon-separated estimate string from the device's product data and question
 * answers. It then reports a "Continue" click tagged as a trade-in removal. A null device or
 * missing fields do not stop the event.
 */
package com.valsaro.commerce.presentation.screens.tradein.edittradein

import com.valsaro.commerce.domain.model.tradein.TradeInDevice

class RemoveTradeInFinishedHandler(
    private val onFinished: () -> Unit,
    private val model: EditTradeInDeviceScreenViewModel
) : (TradeInDevice?) -> Unit {
    override fun invoke(tradeInDevice: TradeInDevice?) {
        // Because onFinished runs before any analytics work, it has already been called if
        // building the event throws.
        onFinished()
        val productData = tradeInDevice?.productData
        val questions = tradeInDevice?.questions
        val models = productData?.make
        val deviceModel = productData?.modelName
        val deviceStorage = productData?.memoryCapacity
        val deviceColor = productData?.color
        // Each answer value reads the script of the first answer of the first question, falling
        // back to "No" when the device, question list or answer list is null or empty.
        val poweredOn =
            questions?.firstOrNull()?.answers?.firstOrNull()?.answerScript ?: "No"
        val brokenLCD =
            questions?.firstOrNull()?.answers?.firstOrNull()?.answerScript ?: "No"
        val hasLiquidDamage =
            questions?.firstOrNull()?.answers?.firstOrNull()?.answerScript ?: "No"
        val customParam = questions?.firstOrNull()?.answers?.firstOrNull()?.answerScript ?: "No"
        // StringBuilder writes a null argument as the text "null", so a missing make, model,
        // storage or color appears literally in the estimate.
        val customParamString = StringBuilder().apply {
            append("Contoso:").append(models).append(":").append(deviceModel).append(" ")
            append(deviceStorage).append(" ").append(deviceColor).append(" - Contoso:Find My Iphone ")
            append(customParam).append(":Powers On ").append(poweredOn).append(":LCD Issue ")
            append(brokenLCD).append(":Liquid Damage ").append(hasLiquidDamage)
                .append(":trade-in-type:Standard")
        }.toString()
        // The fixed trade_in_remove value of "1" marks this click as a removal, and the built
        // string is sent under trade_in_estimate.
        model.tradeInAnalyticManager.run {
            upgradeBaseAnalyticsManager.trackClickEvent(
                "Continue",
                "Find Model and Storage Unit Clicks",
                model.deviceName,
                "Skip Trade In",
                model.deviceName,
                customParams = mapOf(
                    "trade_in_remove" to "1",
                    "tool_name" to "Device Trade-In",
                    "trade_in_estimate" to customParamString
                ),
            )
        }
    }
}
