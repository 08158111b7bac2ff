/*
 * Shows a section header with a link-style action to update the shipping address on one row, and
 * the given address below it. The action's text is a localized string shown as markdown, and a
 * click on a link in it calls onUpdateShippingAddress, so the caller decides what updating means.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.R
import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.presentation.screens.cart.AddressView
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun CommerceShippingAddressEdit(
    header: String,
    address: Address,
    modifier: Modifier = Modifier,
    onUpdateShippingAddress: () -> Unit,
) {
    // Read once here so both lookups of the button string below use the same language service.
    val languageService = LocalLanguageService.current
    // The outer column always fills the full width, and the caller's modifier is not applied to
    // it.
    Column(
        modifier = Modifier.fillMaxWidth(fraction = 1.0f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The caller's modifier lands on this row only, so any padding or tags passed in affect
        // the header line and not the address.
        Row(
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            TMText(
                text = header,
                modifier = Modifier
                    .semantics { contentDescription = header },
                style = TMOTheme.typeScheme.sectionTitle,
                color = TMOTheme.colorScheme.text.primary
            )
            // This column takes the width the row has left after the header, and aligning the link
            // to its end keeps it at the row's right edge.
            Column(
                modifier = Modifier.fillMaxWidth(fraction = 1.0f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The clicked link's target is ignored, so every link in this text fires the same
                // update callback.
                CommerceMarkdownText(
                    text = getFormattedString(languageService, R.string.shipping_address_update_button),
                    modifier = Modifier
                        .align(alignment = Alignment.End)
                        .semantics {
                            // Marked as a button so accessibility services announce the link as an
                            // action rather than as plain text.
                            role = Role.Button
                            // Reads the plain text of the markdown so screen readers skip the markup
                            contentDescription = toAnnotatedString(
                                getFormattedString(languageService, R.string.shipping_address_update_button),
                                null
                            ).text
                        },
                    style = TMOTheme.typeScheme.link,
                    linkColor = TMOTheme.colorScheme.content.link,
                    onLinkClicked = { onUpdateShippingAddress() }
                )
            }
        }
        // Top padding sets the address apart from the header row by the theme's section spacing.
        AddressView(
            address = address,
            textStyle = TMOTheme.typeScheme.body,
            modifier = Modifier.padding(top = TMOTheme.spacingScheme.sectionSpacing)
        )
    }
}
