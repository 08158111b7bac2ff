/*
 * Wraps the handler in a no-argument click callback. The callback sends OnLookUpButtonClick each
 * time it runs, and building it sends nothing.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

import com.meldalio.tworld.scamshield.ui.reverse_number.ScamShieldReverseNumberLookupEvent.OnLookUpButtonClick

internal fun ReverseNumberLookupLookUpClick(
    handleAction: (ScamShieldReverseNumberLookupEvent) -> Unit
): () -> Unit = {
    handleAction(OnLookUpButtonClick)
}
