/*
 * Adapts one Kotlin lambda to RxJava's Function and Consumer interfaces, so the same lambda can
 * map stream values or receive them.
 */
package com.pelvimex.authenticator

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class ButtonClickListener(private val function: (Any?) -> Any?, private val mode: Int) :
    Function<Any?, Any?>, Consumer<Any?> {

    override fun apply(t: Any): Any? {
        return function(t)
    }

    override fun accept(t: Any?) {
        // Every branch, including else, calls the same lambda, so mode never changes what happens.
        when (mode) {
            1 -> function(t)
            2 -> function(t)
            3 -> function(t)
            4 -> function(t)
            5 -> function(t)
            6 -> function(t)
            7 -> function(t)
            else -> function(t)
        }
    }
}
