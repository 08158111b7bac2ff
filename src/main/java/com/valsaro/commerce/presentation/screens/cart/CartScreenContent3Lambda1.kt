/*
 * Adapts an eight-argument callback into an estimated-tax modal impression event, passing each
 * value to its matching field.
 */
package com.valsaro.commerce.presentation.screens.cart

fun CartScreenContent3Lambda1(
    onEvent: (CartEvent) -> Unit,
): (String, String, String, Double, Double, Double, Double, Double) -> Unit {
    // The arguments are positional: label, action, modal name, then device, accessory, shipping,
    // total and dccTax. A caller that swaps two Doubles would send the wrong tax figures without
    // any type error.
    return { label, action, modalName, deviceTax, accessoryTax, shippingTax, totalTax, dccTax ->
        onEvent(
            CartEvent.OnAnalyticEventEstimatedTaxModalImpression(
                label = label,
                eventAction = action,
                modalName = modalName,
                deviceTax = deviceTax,
                accessoryTax = accessoryTax,
                shippingTax = shippingTax,
                totalTax = totalTax,
                dccTax = dccTax
            )
        )
    }
}
