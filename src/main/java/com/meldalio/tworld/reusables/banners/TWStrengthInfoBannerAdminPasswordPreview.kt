/*
 * Design-time preview of the banner in ADMIN_PASSWORD colors with the label "Admin" and default
 * modifier.
 */
package com.meldalio.tworld.reusables.banners

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun TWStrengthInfoBannerAdminPasswordPreview() {
    TWStrengthInfoBanner(
        type = TWStrengthInfoBannerType.ADMIN_PASSWORD,
        text = "Admin"
    )
}
