/*
 * A suspend lambda that moves focus: it clears the current focus, then requests focus on
 * address2Focus, and finishes without suspending.
 */
package com.valsaro.feature.commerce.ui.revieworder.bottomsheets

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
internal class AddressE911ActionCoroutine(
    private val focusManager: FocusManager,
    private val address2Focus: FocusRequester,
    continuation: Continuation<in AddressE911ActionCoroutine>?
) : SuspendLambda(2, continuation as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<in Unit>, Any?> {

    /**
     * Each call builds a fresh instance through create and runs its body at once, so no state
     * carries over between launches.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? =
        (create(scope, continuation) as AddressE911ActionCoroutine).invokeSuspend(Result.success(Unit))

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        AddressE911ActionCoroutine(
            focusManager,
            address2Focus,
            completion as Continuation<in AddressE911ActionCoroutine>
        )

    /**
     * Focus is cleared without forcing before address2Focus asks for it, and Unit is returned
     * directly as the completed value.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        focusManager.clearFocus(false)
        address2Focus.requestFocus()
        return Unit
    }
}
