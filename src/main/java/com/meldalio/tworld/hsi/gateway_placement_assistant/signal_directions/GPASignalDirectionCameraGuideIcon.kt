package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.R
import com.meldalio.tworld.reusables.appearance.colors.TWColours

internal fun GPASignalDirectionCameraGuideIcon(colors: TWColours): @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.baseline_info_24),
        contentDescription = null,
        tint = colors.text.value,
    )
}
