/*
 * Dismiss callback that does nothing, used in the preview call.
 */
package com.meldalio.tworld.selfcare.ui.accountactivity

internal object AccountActivityFilterBottomSheetPreview2 : Function0<Unit> {
    override fun invoke() {
    }
}
