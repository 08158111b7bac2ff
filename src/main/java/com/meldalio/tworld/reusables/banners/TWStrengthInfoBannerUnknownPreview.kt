/*
 * Design-time preview of the banner in UNKNOWN colors with the label "Unknown" and default
 * modifier.
 */
package com.meldalio.tworld.reusables.banners

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun TWStrengthInfoBannerUnknownPreview() {
    TWStrengthInfoBanner(
        type = TWStrengthInfoBannerType.UNKNOWN,
        text = "Unknown"
    )
}
