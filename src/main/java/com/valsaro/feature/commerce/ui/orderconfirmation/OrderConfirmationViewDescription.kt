/*
 * Builds a semantics block that sets the content description to the eSIM a11y header for the ESIM
 * journey and to the physical-order one for every other journey type. The string is resolved each
 * time the block runs.
 */
package com.valsaro.feature.commerce.ui.orderconfirmation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.ui.imei.AALJourneyType

internal fun OrderConfirmationViewDescription(
    aalJourneyType: AALJourneyType,
    languageService: LanguageService
): SemanticsPropertyReceiver.() -> Unit = {
    contentDescription = if (aalJourneyType == AALJourneyType.ESIM) {
        languageService.getFormattedString(R.string.aal_esim_order_confirmation_header_a11y)
    } else {
        languageService.getFormattedString(R.string.aal_physical_order_confirmation_header_a11y)
    }
}
