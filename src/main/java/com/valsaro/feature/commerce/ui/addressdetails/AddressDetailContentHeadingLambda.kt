/*
 * Marks a node as a button for accessibility and gives it a localized description. The string is
 * fetched from the LanguageService, passed through toAnnotatedString with null extra arguments and
 * reduced to its plain text. The lookup runs each time the semantics block is invoked, not once at
 * construction.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.reusables.toAnnotatedString

internal class AddressDetailContentHeadingLambda(
    private val languageService: LanguageService,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Role.Button lets accessibility services announce the node as actionable.
        semantics.role = Role.Button
        // 2132017683 is a string resource id
        semantics.contentDescription = toAnnotatedString(languageService.getFormattedString(2132017683), null, null).text
    }
}
