package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.Composable

// File: ComposableSingletonsCommerceUpgradeLineCard.kt
internal val upgradeLineCardLambda: @Composable () -> Unit = {
    CommerceUpgradeLineCard(
        deviceType = "Android",
        deviceName = "iPhone 15 Pro",
        phoneNumber = "5555550100",
        status = "Upgrade for",
        eligible = true,
        onClick = {},
    )
}
