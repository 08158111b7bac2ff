/*
 * Gives the device connection charge link accessibility semantics: it marks the node with the
 * Button role and sets a localized description, using the same review_order_deposit_what resource
 * as the deposit link.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.feature.commerce.reusables.toAnnotatedString
import kotlin.jvm.internal.Lambda

internal class DeviceConnectionChargeViewLambda2(private val languageService: LanguageService) :
    Lambda<Unit>(1), Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Without this role, accessibility services would not announce the node as a button.
        semantics.role = Role.Button
        // Only the plain text of the annotated string is kept; it is built from the formatted
        // resource with both optional arguments null.
        semantics.contentDescription = toAnnotatedString(
                languageService.getFormattedString(R.string.review_order_deposit_what),
                null,
                null
            ).text
    }
}
