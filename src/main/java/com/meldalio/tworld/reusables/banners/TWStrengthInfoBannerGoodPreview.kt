/*
 * Design-time preview of the banner in GOOD colors, labelled "Online", with default modifier.
 */
package com.meldalio.tworld.reusables.banners

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun TWStrengthInfoBannerGoodPreview() {
    TWStrengthInfoBanner(
        type = TWStrengthInfoBannerType.GOOD,
        text = "Online"
    )
}
