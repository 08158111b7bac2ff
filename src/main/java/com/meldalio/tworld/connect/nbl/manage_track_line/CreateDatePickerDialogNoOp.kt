/*
 * A callback that does nothing, for dialog handlers needing no action.
 */
package com.meldalio.tworld.connect.nbl.manage_track_line

internal object CreateDatePickerDialogNoOp : () -> Unit {
    override fun invoke() {

    }
}
