package com.valsaro.feature.quarara.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.feature.quarara.R

/**
 * RowScope receiver lets this be passed straight as a button's content slot.
 */
val textButtonComposable: @Composable RowScope.() -> Unit = {
    Text(text = LocalLanguageService.current.getFormattedString(R.string.quarara_alert_button_deny))
}
/**
 * Text is resolved through the composition-local language service on each composition.
 */
val secondaryTextComposable: @Composable () -> Unit = {
    Text(text = LocalLanguageService.current.getFormattedString(R.string.quarara_alert_body_2))
}

val tertiaryTextComposable: @Composable () -> Unit = {
    Text(text = LocalLanguageService.current.getFormattedString(R.string.quarara_alert_body_3))
}
