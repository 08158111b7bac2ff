/*
 * Adds accessibility semantics to a Modifier chain and appends them after the receiver's existing
 * elements. Both branches expose test tags as resource IDs, which is why the experimental opt-in
 * is needed.
 */
package com.meldalio.tworld.campaign.compose.utils

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.semanticModifier(
    content: String? = null,
    role: Role? = null
): Modifier {
    val isFocusable = false
    // When content is non-null, all descendant semantics are dropped. This node then reports that
    // description, the role if one is given, a labelled click with no action, and focused false.
    val semanticModifier = content?.let {
        clearAndSetSemantics {
            contentDescription = content
            role?.let { this.role = it }
            onClick(label = content, action = null)
            focused = isFocusable
            testTagsAsResourceId = true
        }
    } ?: Modifier.semantics(mergeDescendants = false) {
        testTagsAsResourceId = true
    }
    return then(semanticModifier)
}
