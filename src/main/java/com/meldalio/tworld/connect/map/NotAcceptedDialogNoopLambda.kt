/*
 * Singleton callback whose invoke does nothing when called.
 */
package com.meldalio.tworld.connect.map

private object NotAcceptedDialogNoopLambda : Function0<Unit> {
    override fun invoke() {
    }
}
