/*
 * Marks the node it is applied to as a heading, so accessibility services can jump to it by
 * heading.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// === Lambda: RecentActivityHideSemanticsA ===
object RecentActivityHideSemanticsA : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}
