/*
 * Builds a semantics block whose content description is the localized
 * order_details_shipping_address_title string.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * The lookup through LanguageService runs each time the block is applied, not when this function
 * is called.
 */
internal fun ShippingDetailTitleSemantics(
    languageService: LanguageService,
): SemanticsPropertyReceiver.() -> Unit =
    {
        contentDescription = languageService.getFormattedString(
            R.string.order_details_shipping_address_title,
        )
    }
