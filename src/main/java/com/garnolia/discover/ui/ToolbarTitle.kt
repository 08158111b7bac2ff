package com.garnolia.discover.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
internal fun ToolbarTitle(uiState: HomeModelState, languageService: LanguageService) {
    Text(
        text = uiState.toolbarTitle,
        style = TMOTheme.typography.tatumTitle18,
        color = LocalTWTheme.current.currentColours().foreground.primary
    )
}
