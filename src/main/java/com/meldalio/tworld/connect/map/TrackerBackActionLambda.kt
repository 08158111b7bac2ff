/*
 * A no-argument callback object that, when invoked, sends OnBackFromGroup through the handleAction
 * it was built with.
 */
package com.meldalio.tworld.connect.map

import android.annotation.SuppressLint

@Suppress("LambdaSignature")
@SuppressLint("NoInlineFunctionDeclarationRule")
internal class TrackerBackActionLambda(
    private val handleAction: (ConnectMapEvents) -> Unit
) : Function0<Unit> {
    override operator fun invoke() {
        handleAction(ConnectMapEvents.OnBackFromGroup)
    }
}
