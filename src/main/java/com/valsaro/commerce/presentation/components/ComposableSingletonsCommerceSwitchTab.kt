/*
 * Holds an indicator lambda and a slot lambda that draw nothing, plus switchTabContentLambda,
 * which shows a full-width CommerceCustomTabSwitch with two fixed labels.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// File: ComposableSingletonsCommerceSwitchTab.kt
internal val switchTabIndicatorLambda: @Composable (List<TabPosition>) -> Unit = {
}

internal val emptySwitchTabLambda: @Composable () -> Unit = {
}

/**
 * The content slot passed in here draws nothing of its own.
 */
internal val switchTabContentLambda: @Composable () -> Unit = {
    CommerceCustomTabSwitch(
        modifier = Modifier.fillMaxWidth(),
        labels = listOf("Item1", "Item2"),
        content = {},
    )
}
