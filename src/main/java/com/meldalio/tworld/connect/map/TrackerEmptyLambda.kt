/*
 * A single shared no-argument callback that does nothing when invoked.
 */
package com.meldalio.tworld.connect.map

import android.annotation.SuppressLint

@Suppress("LambdaSignature")
@SuppressLint("NoInlineFunctionDeclarationRule")
internal object TrackerEmptyLambda : Function0<Unit> {
    override operator fun invoke() {
    }
}
