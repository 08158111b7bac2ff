/*
 * A single shared semantics block that marks its node as a heading, so the same instance can be
 * passed wherever a heading lambda is needed.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal data object SettingsHeaderSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
