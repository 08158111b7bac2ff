/*
 * Applies the heading semantics flag to its receiver, letting screen readers treat the node as a
 * section heading.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// === Lambda: RecentActivityHideSemanticsB ===
object RecentActivityHideSemanticsB : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}
