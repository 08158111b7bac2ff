package com.valsaro.commerce.presentation.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// File: ComposableSingletonsCommerceNavButton.kt
internal val navButtonLambda: @Composable () -> Unit = {
    Text(text = "Hi")
}
