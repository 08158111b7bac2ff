package com.valsaro.commerce.presentation.screens.cart

// Callback that intentionally does nothing.
val CartScreenContent7: (String, String, String) -> Unit =
    { eventAction, label, modelName ->
    }
