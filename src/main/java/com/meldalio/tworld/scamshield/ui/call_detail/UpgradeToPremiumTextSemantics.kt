/*
 * Semantics block that hides its node from accessibility services; invisibleToUser is
 * experimental, so the declaration opts in.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

@OptIn(ExperimentalComposeUiApi::class)
internal val UpgradeToPremiumTextSemantics: SemanticsPropertyReceiver.() -> Unit = {
    invisibleToUser()
}
