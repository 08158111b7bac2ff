package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.Composable

// Recomposes MaxLimitReachedText with the values it was first called with.
internal class MaxLimitReachedTextLambda(
    private val isVisible: Boolean,
    private val state: ConnectNetworkDetailsScreenState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Visibility is fixed per instance, so toggling the text needs a newly built lambda.
        MaxLimitReachedText(isVisible, state)
    }
}
