/*
 * Semantics block, applied to the premium header image, that hides its node from accessibility
 * services; invisibleToUser is experimental, hence the opt-in.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

@OptIn(ExperimentalComposeUiApi::class)
internal val HeaderPremiumImageSemantics: SemanticsPropertyReceiver.() -> Unit = {
    invisibleToUser()
}
