/*
 * Builds a callback that sends UpgradeClick to handleAction on each invocation.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

internal fun UpgradeClickAction(handleAction: (ScamShieldManageListEvent) -> Unit): () -> Unit {
    return {
        handleAction(ScamShieldManageListEvent.UpgradeClick)
    }
}
