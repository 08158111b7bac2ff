/*
 * Draws the top bar of the order confirmation screen as two layers in a full-width Box. The bottom
 * layer is an app bar with a localized title, no back arrow and the theme's primary background. On
 * top of it sits a close icon button that sends OnBackToStoreClick to the view model, the same
 * event BackToStoreAction sends. Theme colors, paddings and the language service are read from
 * composition locals each time invoke runs.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalThemeHolder
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Top bar content of the order confirmation screen.
 */
internal class OrderConfirmationScreenContent(
    private val viewModel: OrderConfirmationViewModel
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            // Display the app bar with the localized title
            TWBackTitleAppBar(
                title = LocalLanguageService.current.getFormattedString(2132025489),
                isBackIconVisible = false,
                backgroundColor = LocalThemeHolder.current.colors().background.primary
            )

            // Declared after the app bar so the Box draws it over the bar, at the center of the
            // end edge, pushed down by the card padding.
            IconButton(
                onClick = { viewModel.onEvent(OrderConfirmationEvent.OnBackToStoreClick) },
                modifier = Modifier
                    .semanticModifier("Shop", role = Role.Button)
                    .align(Alignment.CenterEnd)
                    .padding(top = LocalTWValues.current.paddings.cardPadding)
            ) {
                // The icon has no description of its own; the button's modifier carries the "Shop"
                // label and button role.
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
    }
}
