/*
 * Semantics block for a preview link. It marks the node as a button and uses the plain text that
 * toAnnotatedString builds from a fixed link string as its content description.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import com.valsaro.feature.commerce.reusables.toAnnotatedString

internal object ReviewOrderPreviewSemanticsLink : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.role = Role.Button
        // Only the .text of the AnnotatedString is kept, so any styles or annotations it carries
        // are dropped from the description.
        semanticsPropertyReceiver.contentDescription = toAnnotatedString("[What\\'s this?](NATIVE_ACTION)", null, null).text
    }
}
