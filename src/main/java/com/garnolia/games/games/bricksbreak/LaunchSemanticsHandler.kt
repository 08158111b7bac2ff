/*
 * Sets the given Measurer as the designInfoProvider semantics property, so anything that reads
 * that property from this node gets this Measurer.
 */
package com.garnolia.games.games.bricksbreak

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class LaunchSemanticsHandler(
    private val measurer: Measurer,
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}
