/*
 * Builds a semantics block whose content description is the localized commerce_common_edit_text
 * string.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * The string is fetched through LanguageService each time the block runs, not when this function
 * is called.
 */
internal fun ShippingDetailLabelSemantics(
    languageService: LanguageService,
): SemanticsPropertyReceiver.() -> Unit =
    {
        contentDescription = languageService.getFormattedString(
            R.string.commerce_common_edit_text,
        )
    }
