/*
 * Builds a semantics block that gives the node the button role and a content description from the
 * localized edit-shipping-address message.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.reusables.toAnnotatedString

/**
 * The commerce_edit_shipping_address_message string goes through toAnnotatedString with both
 * further arguments null, and only its plain text is kept, so span styles do not reach the
 * description.
 */
internal fun ShippingOptionMarkdownSemantics(
    languageService: LanguageService,
): SemanticsPropertyReceiver.() -> Unit =
    {
        role = Role.Button
        contentDescription = toAnnotatedString(
            languageService.getFormattedString(R.string.commerce_edit_shipping_address_message),
            null,
            null,
        ).text
    }
