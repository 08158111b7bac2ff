/*
 * Wraps a Kotlin Boolean function as a java.util.function.Predicate.
 */
package app.callbacks

import java.util.function.Predicate

class PredicateAdapter(val function: Function1<Any?, Boolean>) : Predicate<Any?> {

    override fun test(value: Any?): Boolean =
        function(value)
}
