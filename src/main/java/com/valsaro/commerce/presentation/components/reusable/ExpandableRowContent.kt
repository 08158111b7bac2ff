/*
 * Holds a composable lambda that draws fixed sample text for a "See breakdown" expandable row. The
 * text is padded by the medium spacing and uses the theme body style and primary text colour.
 */
package com.valsaro.commerce.presentation.components.reusable

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.core.designsystem.theme.TMOTheme

val expandableRowContent: @Composable () -> Unit =
    {
        TWText(
            text = "Content for See breakdown: bla bla bla bla",
            modifier = Modifier.padding(TMOTheme.spacingScheme.medium),
            style = TMOTheme.typeScheme.bodyText,
            color = TMOTheme.getColorScheme().text.primary
        )
    }
