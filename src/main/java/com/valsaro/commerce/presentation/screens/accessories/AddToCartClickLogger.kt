/*
 * Sends one analytics interaction for tapping Add on a cases-and-covers item. The constructor
 * arguments become fixed tracking fields.
 */
package com.valsaro.commerce.presentation.screens.accessories

import kotlinx.coroutines.CoroutineScope

/**
 * Logs add to cart button click analytics.
 */
internal class AddToCartClickLogger(
    private val paymentOption: String,
    private val viewModel: AccessoriesViewModel,
    private val familyName: String,
    private val productCategory: String,
    private val productScreenName: String
) : suspend CoroutineScope.() -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the exact string "EIP" maps to "Pay Monthly". Any other value, for example "eip" or
        // "FULL", reports "Pay In Full".
        val selectedPayment = if (paymentOption == "EIP") "Pay Monthly" else "Pay In Full"
        // familyName is sent twice: once as productName and once as the modal_name entry in
        // contextData.
        viewModel.accessoriesAnalyticsManager.upgradeBaseAnalyticsManager.trackInteraction(
            "Add",
            "Add Cases And Covers",
            productScreenName,
            screenName = productCategory,
            productName = familyName,
            paymentOption = selectedPayment,
            contextData = mapOf("modal_name" to familyName)
        )
    }
}
