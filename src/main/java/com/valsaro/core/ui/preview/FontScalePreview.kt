/*
 * Multipreview annotation: a composable tagged with @FontScalePreview renders once per listed font
 * scale, nine previews from 0.85 to 1.3, each drawn on a background.
 */
package com.valsaro.core.ui.preview

import androidx.compose.ui.tooling.preview.Preview

/**
 * Groups sort the scales into Small (below 1.0), Normal (exactly 1.0), Large (1.05 to 1.15) and
 * XLarge (1.2 and 1.3).
 */
@Preview(showBackground = true, fontScale = 0.85f, name = "Font Scale 0.85", group = "Small")
@Preview(showBackground = true, fontScale = 0.9f, name = "Font Scale 0.90", group = "Small")
@Preview(showBackground = true, fontScale = 0.95f, name = "Font Scale 0.95", group = "Small")
@Preview(showBackground = true, fontScale = 1.0f, name = "Font Scale 1.00", group = "Normal")
@Preview(showBackground = true, fontScale = 1.05f, name = "Font Scale 1.05", group = "Large")
@Preview(showBackground = true, fontScale = 1.1f, name = "Font Scale 1.10", group = "Large")
@Preview(showBackground = true, fontScale = 1.15f, name = "Font Scale 1.15", group = "Large")
@Preview(showBackground = true, fontScale = 1.2f, name = "Font Scale 1.20", group = "XLarge")
@Preview(showBackground = true, fontScale = 1.3f, name = "Font Scale 1.30", group = "XLarge")
annotation class FontScalePreview
