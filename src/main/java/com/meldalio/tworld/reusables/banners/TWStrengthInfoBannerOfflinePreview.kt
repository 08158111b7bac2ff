/*
 * Design-time preview of the banner in OFFLINE colors with the label "Offline" and default
 * modifier.
 */
package com.meldalio.tworld.reusables.banners

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun TWStrengthInfoBannerOfflinePreview() {
    TWStrengthInfoBanner(
        type = TWStrengthInfoBannerType.OFFLINE,
        text = "Offline"
    )
}
