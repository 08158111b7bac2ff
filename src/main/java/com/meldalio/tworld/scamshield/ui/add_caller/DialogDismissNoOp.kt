/*
 * Empty dismiss callback, passed where closing a dialog needs no reaction.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

internal object DialogDismissNoOp : () -> Unit {

    override fun invoke() {}
}
