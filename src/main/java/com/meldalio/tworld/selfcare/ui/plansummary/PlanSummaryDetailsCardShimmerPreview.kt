/*
 * Renders PlanSummaryDetailsCardShimmer alone, without the header band, as a DevicePreviews
 * preview.
 */
package com.meldalio.tworld.selfcare.ui.plansummary

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.previews.DevicePreviews

@DevicePreviews
@Composable
public fun PlanSummaryDetailsCardShimmerPreview() {
    PlanSummaryDetailsCardShimmer()
}
