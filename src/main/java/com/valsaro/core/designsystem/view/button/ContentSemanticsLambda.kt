/*
 * Supplies one shared, stateless semantics block that gives a node the accessibility role of a
 * button.
 */
package com.valsaro.core.designsystem.view.button

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

internal object ContentSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Only the role is set; no other semantics property is touched.
        semanticsPropertyReceiver.role = Role.Button
    }
}
