package com.meldalio.tworld.scamshield.manage_settings

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Holds no state, so one shared object serves every header. It only applies
 * heading().
 */
internal object SettingsLinksHeaderSemantics : (SemanticsPropertyReceiver) -> Unit {
   override fun invoke(receiver: SemanticsPropertyReceiver) {
      receiver.heading()
   }
}
