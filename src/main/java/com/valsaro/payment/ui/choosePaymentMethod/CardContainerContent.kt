/*
 * Shows an icon above a centered text label inside a full-width column, using vertical padding and
 * item spacing taken from the theme values.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * buttonIcon must be a drawable resource id, because it is passed straight to painterResource.
 */
@Composable
internal fun CardContainerContent(buttonIcon: Int, buttonText: String) {
    // Top and bottom padding both use the same vertical padding value, read from the current
    // composition's local values.
    Column(
        modifier = Modifier
            .padding(
                top = LocalTWValues.current.paddings.vertical,
                bottom = LocalTWValues.current.paddings.vertical
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy((TMOTheme.spacingScheme.itemSpacing)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The null content description marks the icon as decorative, so accessibility services
        // announce only the label text.
        Icon(
            painter = painterResource(id = buttonIcon),
            contentDescription = null,
        )
        // The centered text alignment keeps wrapped, multi-line labels centered under the icon,
        // not just the column's children.
        TMText(
            text = buttonText,
            style = (TMOTheme.typeScheme.label),
            textAlign = TextAlign.Center
        )
    }
}
