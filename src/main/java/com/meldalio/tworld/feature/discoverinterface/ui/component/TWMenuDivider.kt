package com.meldalio.tworld.feature.discoverinterface.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.ui.theme.DividerColor
import com.valsaro.core.ui.theme.currentDimensions

@Composable
fun TWMenuDivider() {
    // Spans the full width, with thickness taken from the current theme dimensions rather than a
    // fixed value.
    Divider(
        modifier = Modifier.fillMaxWidth(),
        thickness = currentDimensions().dividerThickness,
        color = DividerColor
    )
}
