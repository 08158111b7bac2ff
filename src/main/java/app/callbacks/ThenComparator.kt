/*
 * Orders values by first and consults second only when first reports a tie.
 */
package app.callbacks

import java.util.Comparator

class ThenComparator<T>(val first: Comparator<T>, val second: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val cmp = first.compare(a, b)
        return if (cmp == 0) second.compare(a, b) else cmp
    }
}
