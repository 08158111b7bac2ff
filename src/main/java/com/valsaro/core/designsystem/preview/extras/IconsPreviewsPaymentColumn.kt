/*
 * Shows a preview of every TMOPaymentIcon constant, one DemoPreviewRow per constant, stacked from
 * the top. Each row holds two captioned sub-columns built with paymentIconPainter: one with active
 * set to true, labelled "Active", and one with active set to false, labelled "Disabled". Neither
 * icon is tinted, so each state shows the painter's own colors next to the other.
 */
package com.valsaro.core.designsystem.preview.extras

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.media.paymentIconPainter
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
internal fun IconsPreviewsPaymentColumn() {
    PreviewTheme {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No index range or drawable check is applied here, so every payment constant gets a
            // row, unlike the plain icon pages.
            TMOPaymentIcon.values().forEach { icon ->
                DemoPreviewRow(icon.name) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The content description joins the name and the state, so a constant
                        // named X gives "X | active". This keeps the two icons in a row distinct
                        // for accessibility services.
                        Icon(
                            painter = paymentIconPainter(icon, active = true),
                            contentDescription = icon.name + " | " + "active",
                            tint = Color.Unspecified
                        )
                        Text(
                            text = "Active",
                            color = TMOTheme.colorScheme.content.primary,
                            style = TMOTheme.typeScheme.caption
                        )
                    }

                    // The layout matches the active column; only the active flag, the description
                    // suffix and the caption differ.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            painter = paymentIconPainter(icon, active = false),
                            contentDescription = icon.name + " | " + "disabled",
                            tint = Color.Unspecified
                        )
                        Text(
                            text = "Disabled",
                            color = TMOTheme.colorScheme.content.primary,
                            style = TMOTheme.typeScheme.caption
                        )
                    }
                }
            }
        }
    }
}
