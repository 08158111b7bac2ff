/*
 * Design-time preview of the banner in POOR colors, labelled "Poor signal", default modifier.
 */
package com.meldalio.tworld.reusables.banners

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun TWStrengthInfoBannerPoorPreview() {
    TWStrengthInfoBanner(
        type = TWStrengthInfoBannerType.POOR,
        text = "Poor signal"
    )
}
