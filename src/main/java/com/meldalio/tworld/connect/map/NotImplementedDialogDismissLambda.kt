/*
 * Each invoke runs the stored dismiss callback with no arguments.
 */
package com.meldalio.tworld.connect.map

private class NotImplementedDialogDismissLambda(
    private val onFinishDialog: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onFinishDialog()
    }
}
