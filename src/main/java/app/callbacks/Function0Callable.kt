/*
 * Adapts a no-argument Kotlin function to a Callable whose result is whatever the function
 * returns; every index value, including ones other than 0 and 1, invokes it the same way.
 */
package app.callbacks

import java.util.concurrent.Callable

class Function0Callable(
    val Function0: () -> Any?,
    val index: Int
) : Callable<Any?> {
    override fun call(): Any? {
        when (index) {
            0 -> {
                return Function0.invoke()
            }
            1 -> {
                return Function0.invoke()
            }
        }
        return Function0.invoke()
    }

}
