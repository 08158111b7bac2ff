/*
 * Semantics block that marks its node as a heading; ListsHeaderItem applies it to the lists header
 * text.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object ListsHeaderClear : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticPropertyReceiver: SemanticsPropertyReceiver) = semanticPropertyReceiver.heading()
}
