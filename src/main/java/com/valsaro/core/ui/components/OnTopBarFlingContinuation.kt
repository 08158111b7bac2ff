/*
 * Keeps the state of a suspended onTopBarFling call: a saved float, two object values, a boolean,
 * a label and the last result. invokeSuspend records the result, marks the label and calls
 * onTopBarFling again with null, 0f, null, false and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valsaro.core.ui.components

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the suspended state of [onTopBarFling].
 */
private class OnTopBarFlingContinuation(continuation: Continuation<OnTopBarFlingContinuation>) :
    ContinuationImpl(continuation as Continuation<Any?>) {
    @JvmField
    var floatParam = 0f
    @JvmField
    var param0: Any? = null
    @JvmField
    var param1: Any? = null
    @JvmField
    var boolParam = false
    @JvmField
    var label: Int = 0

    @JvmField
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit, so the lower bits of the label are kept.
        this.label = this.label or Int.MIN_VALUE
        return onTopBarFling(null, 0f, null, false, this)
    }
}
