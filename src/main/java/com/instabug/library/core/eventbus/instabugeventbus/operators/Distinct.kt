/*
 * Emits a value only when it is non-null and differs, by equals, from the last one emitted, so
 * consecutive repeats are dropped.
 */
package com.instabug.library.core.eventbus.instabugeventbus.operators

import com.instabug.library.core.eventbus.instabugeventbus.AbstractOperatorEventBus

internal class Distinct<T> protected constructor() : AbstractOperatorEventBus<T, T>(null) {

    private var lastValue: Any? = null

    override fun notifyDelegate(t: T) {
        (if (t != lastValue) t else null)?.let {
            lastValue = it
            emit(it)
        }

    }
}
