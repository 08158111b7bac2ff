/*
 * Wraps content in a Material 3 theme picked by light or dark mode, and chooses the image URL that
 * matches the system mode.
 */
package com.meldalio.tworld.campaign.compose.utils

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.meldalio.tworld.campaigninterface.data.models.ImageUrl

/**
 * darkTheme defaults to the system setting but callers can force either mode; only primary is
 * overridden, so other colors keep Material 3 defaults.
 */
@Composable
fun CampaignTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val darkColorScheme = darkColorScheme(
        primary = Color(0xF5FFFFFF)
    )

    val lightColorScheme = lightColorScheme(
        primary = Color(0xFF262626)
    )

    MaterialTheme(
        colorScheme = if (darkTheme) darkColorScheme else lightColorScheme,
        content = content
    )
}

/**
 * Checks the system setting directly, so forcing CampaignTheme's darkTheme does not change which
 * URL is returned.
 */
@Composable
fun getThemeImageUrl(urlObject: ImageUrl): String {
    // Falls back to the light image when no dark variant is provided
    return if (isSystemInDarkTheme() && urlObject.dark.isNotEmpty()) {
        urlObject.dark
    } else {
        urlObject.light
    }
}
