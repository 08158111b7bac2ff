/*
 * Disposable-effect body that registers nothing on entry, so its dispose step has no work.
 */
package com.meldalio.tworld.inappmessages.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/**
 * An object suffices because it holds no state, so one instance serves every composition.
 */
object MessagesScreenDisposeEffect : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return object : DisposableEffectResult {
            override fun dispose() {
                // Nothing to release when the effect leaves the composition.
            }
        }
    }
}
