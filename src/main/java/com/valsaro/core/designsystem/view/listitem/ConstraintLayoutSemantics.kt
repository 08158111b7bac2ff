@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsaro.core.designsystem.view.listitem

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Semantics block of a ConstraintLayout.
 *
 * @param measurer Measurer set as the design info provider of this node.
 */
internal class ConstraintLayoutSemantics(
    private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Sets [measurer] as the design info provider.
     */
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // designInfoProvider is internal to ConstraintLayout; the file-level INVISIBLE_MEMBER
        // suppression is what allows assigning it here.
        semantics.designInfoProvider = measurer
    }
}
