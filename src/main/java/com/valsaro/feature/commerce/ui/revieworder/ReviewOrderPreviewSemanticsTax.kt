/*
 * Semantics block for the preview tax label. It marks the node as a button and sets the content
 * description to the plain text built from a fixed link string.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import com.valsaro.feature.commerce.reusables.toAnnotatedString

internal object ReviewOrderPreviewSemanticsTax : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.role = Role.Button
        // Both extra arguments to toAnnotatedString are null, and only the plain .text of the
        // result becomes the description.
        semanticsPropertyReceiver.contentDescription = toAnnotatedString("[Estimated tax](NATIVE_ACTION)", null, null).text
    }
}
