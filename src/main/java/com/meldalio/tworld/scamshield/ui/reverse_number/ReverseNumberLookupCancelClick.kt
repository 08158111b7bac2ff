/*
 * Wraps the handler in a no-argument click callback. The callback sends OnCancelButtonClick each
 * time it runs, and building it sends nothing.
 */
package com.meldalio.tworld.scamshield.ui.reverse_number

import com.meldalio.tworld.scamshield.ui.reverse_number.ScamShieldReverseNumberLookupEvent.OnCancelButtonClick

internal fun ReverseNumberLookupCancelClick(
    handleAction: (ScamShieldReverseNumberLookupEvent) -> Unit
): () -> Unit = {
    handleAction(OnCancelButtonClick)
}
