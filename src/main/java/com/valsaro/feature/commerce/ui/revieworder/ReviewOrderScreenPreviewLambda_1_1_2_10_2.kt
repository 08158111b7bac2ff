/*
 * Preview semantics lambda that marks the node as a button and describes it with the plain text
 * toAnnotatedString builds from link markup, dropping any styling spans.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.valsaro.feature.commerce.reusables.toAnnotatedString

internal object ReviewOrderScreenPreviewLambda_1_1_2_10_2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.role = Role.Button
        semantics.contentDescription = toAnnotatedString("[Edit](NATIVE_ACTION)", null, null).text
    }
}
