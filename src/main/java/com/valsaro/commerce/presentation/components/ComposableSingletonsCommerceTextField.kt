package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// File: ComposableSingletonsCommerceTextField.kt
internal val textFieldLambda: @Composable () -> Unit = {
    CommerceTextField(
        value = "homewifi-4521",
        onValueChange = {},
        modifier = Modifier.fillMaxWidth(),
        placeHolder = "Wi-Fi network name (SSID)",
    )
}
