package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * One shared stateless instance, so every use passes the same semantics block object.
 */
internal data object SettingsHeaderSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: SemanticsPropertyReceiver) {
        SemanticsPropertiesKt.g(p1)
    }
}
