package com.meldalio.tworld.reusables.switches

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Renders the annotated composable twice: in the light theme and with the system in night mode.
 */
@Preview(name = "default")
@Preview(name = "system dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class DefaultAndSystemThemesPreview
