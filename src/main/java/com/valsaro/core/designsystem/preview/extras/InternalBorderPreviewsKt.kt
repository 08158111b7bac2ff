/*
 * Draws one labelled 50dp square per BorderStroke property of the current theme's border scheme,
 * found by reflection over BrandBorderScheme. Rows are labelled by property name, so new
 * properties appear without changes here.
 */
package com.valsaro.core.designsystem.preview.extras

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.border.BrandBorderScheme

val internalBorderPreview: @Composable ColumnScope.() -> Unit = {
    val borderScheme = TMOTheme.borderScheme

    // Skip Dp-typed properties, only the BorderStroke ones are drawn
    val properties = remember { BrandBorderScheme::class.orderedMemberProperties() }.filter {
        !it.returnType.toString().contains("Dp")
    }

    Column(modifier = Modifier.fillMaxSize(1f)) {
        properties.forEach { property ->
            val border = property.get(borderScheme) as BorderStroke

            DemoPreviewRow(property.name) {
                Box(
                    modifier = Modifier
                        .size(50.dp)
                        .border(border = border, shape = RectangleShape)
                )
            }
        }
    }
}
