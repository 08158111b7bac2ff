package com.meldalio.tworld.selfcare.ui.plansummary

import androidx.compose.runtime.Composable

@DevicePreviews
@Composable
public fun PlanSummaryDetailsCardShimmerPreview() {
    // Renders only the card shimmer, without the header background band.
    PlanSummaryDetailsCardShimmer()
}
