/*
 * Holds a single top-level composable lambda that draws the video icon, so callers can pass this
 * same instance wherever composable content is expected.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component.video

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Video icon tinted with the theme's icon color.
 */
internal val videoIconLambda = @Composable {
    // The painter, description and tint are resolved each time the lambda composes, so they follow
    // the current locale and theme.
    Icon(
        painter = painterResource(R.drawable.core_ic_video),
        contentDescription = stringResource(R.string.fdi_video_description),
        tint = TMOTheme.colorScheme.icon.primary
    )
}
