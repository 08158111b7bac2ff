/*
 * Marks the receiving semantics node as a heading for accessibility services.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

private fun SemanticsPropertyReceiver.ScamShieldCallDetailScreen() {
    heading()
}
