package com.garnolia.discover.ui

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

// Tab indicator that draws nothing.
val tabPositionsLambda: @Composable (List<TabPosition>) -> Unit = {
}

// Tab divider that draws nothing.
val tabBarContentLambda: @Composable () -> Unit = {
}
