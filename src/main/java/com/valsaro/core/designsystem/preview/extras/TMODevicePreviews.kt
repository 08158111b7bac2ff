package com.valsaro.core.designsystem.preview.extras

import androidx.compose.ui.tooling.preview.Preview

/**
 * The icon previews on a phone, light and dark.
 */
@Preview(name = "Light", device = "id:pixel_5")
@Preview(name = "Dark", device = "id:pixel_5", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
annotation class TMODevicePreviews
