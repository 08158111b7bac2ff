/*
 * Supplies a semantics block that copies the link content description from the shared list item
 * parameters onto the node.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class ListItemTextAndAction1101(
    private val listItemParams: CommonListItemParams
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        with(semantics) {
            // When linkContentDescription is null, the contentDescription property is left
            // untouched.
            listItemParams.linkContentDescription?.let { description ->
                contentDescription = description
            }
        }
    }
}
