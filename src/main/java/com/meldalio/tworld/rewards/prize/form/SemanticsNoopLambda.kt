/*
 * A single shared semantics block that sets no properties on the receiver it is given.
 */
package com.meldalio.tworld.rewards.prize.form

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object SemanticsNoopLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {}
}
