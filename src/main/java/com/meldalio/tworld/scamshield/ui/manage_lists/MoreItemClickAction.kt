/*
 * Builds a callback that sends OnMoreItemClicked, carrying the index captured at build time, to
 * handleAction.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

internal fun MoreItemClickAction(handleAction: (ScamShieldManageListEvent) -> Unit, index: Int): () -> Unit {
    return {
        handleAction(ScamShieldManageListEvent.OnMoreItemClicked(index))
    }
}
