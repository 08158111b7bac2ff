/*
 * Holds a title and, when invoked as a semantics block, marks the node as a traversal group
 * described only by that title.
 */
package com.garnolia.discover.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup

internal class ClearAndSetTitleSemantics(
    private val title: String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(
        clearAndSetSemantics: SemanticsPropertyReceiver
    ) {
        clearAndSetSemantics.isTraversalGroup = true
        // Because clearAndSetSemantics drops descendant semantics, this description is the only
        // text announced for the node.
        clearAndSetSemantics.contentDescription = title
    }
}
