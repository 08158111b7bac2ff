package com.valsaro.commerce.presentation.screens.cart

fun CartScreenContent3Lambda1(
    onEvent: (CartEvent) -> Unit,
): (String, String, String, Double, Double, Double, Double, Double) -> Unit {
    // The parameter names differ from the event fields: deviceTax becomes mobileTax, accessoryTax
    // becomes accessoriesTax, shippingTax becomes standardShipping and totalTax becomes
    // totalEstimate.
    return { label, action, modalName, deviceTax, accessoryTax, shippingTax, totalTax, dccTax ->
        onEvent(
            CartEvent.OnAnalyticEventEstimatedTaxModalImpression(
                label = label,
                action = action,
                modalName = modalName,
                mobileTax = deviceTax,
                accessoriesTax = accessoryTax,
                standardShipping = shippingTax,
                totalEstimate = totalTax,
                dccTax = dccTax
            )
        )
    }
}
