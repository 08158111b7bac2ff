/*
 * Semantics block that marks an element as a button for accessibility services and gives it a
 * localized protection-plan description, formatted through the language service.
 */
package com.valsaro.commerce.presentation.screens.cart.bottomSheets.purchasesummary

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.commerce.presentation.components.toAnnotatedString

internal class ProtectionPlanSemanticsLambda(
    private val languageService: LanguageService,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.Button
        // toAnnotatedString gets null as its second argument, and only its plain .text is kept, so
        // any styling it carries is dropped from the spoken description.
        semantics.contentDescription = toAnnotatedString(languageService.getFormattedString(R.string.protection_plan_plus_sign), null).text
    }
}
