/*
 * Passes the support text and error message, nulls included, to
 * TMOInputFieldDefaults.SupportingText, adding top padding taken from the theme's spacing scheme.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
internal fun SupportingTextContent(
    supportText: String?,
    errorMessage: String?
) {
    val supportingTextModifier = Modifier.padding(top = TMOTheme.spacingScheme.paddingTop)
    TMOInputFieldDefaults.SupportingText(supportText, errorMessage, supportingTextModifier)
}
