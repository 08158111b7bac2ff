/*
 * Builds a callback that sends OnAddValuesToListClicked to handleAction on every invocation.
 */
package com.meldalio.tworld.scamshield.ui.manage_lists

internal fun AddValuesClickAction(handleAction: (ScamShieldManageListEvent) -> Unit): () -> Unit {
    return {
        handleAction(ScamShieldManageListEvent.OnAddValuesToListClicked)
    }
}
