package com.valsaro.core.designsystem.view.rating

import androidx.compose.ui.tooling.preview.Preview

/**
 * The rating previews in light and dark.
 */
@Preview(name = "Light")
@Preview(name = "Dark", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
annotation class TMOScreenPreviews
