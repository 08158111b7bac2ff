/*
 * Sets the semantics content description to the localized device-details label followed by the
 * state's protection plan description.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class ProtectionPlanSemantics1(
    private val languageService: LanguageService,
    private val state: PurchaseSummaryState
) {
    operator fun invoke(semantics: SemanticsPropertyReceiver) {
        // The two strings are joined with no separator, so any spacing must come from the resource
        // or the description.
        semantics.contentDescription =
            languageService.getFormattedString(TMobileResources.string.accessibility_label_device_details) +
                state.protectionPlanDescription
    }
}
