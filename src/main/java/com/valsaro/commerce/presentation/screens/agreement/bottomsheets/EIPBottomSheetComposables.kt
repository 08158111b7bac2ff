package com.valsaro.commerce.presentation.screens.agreement.bottomsheets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter

/**
 * Close icon shown in the EIP bottom sheet.
 */
val eipBottomSheetCloseIcon: @Composable () -> Unit = {
    Icon(
        iconPainter(TMOIcon.CLOSE_OUTLINED),
        LocalLanguageService.current.getFormattedString(R.string.accessibility_eip_dismiss),
        Modifier.padding(bottom = TWValues.literals.spacing),
        LocalTWTheme.current.currentColours().icon.primary
    )
}
