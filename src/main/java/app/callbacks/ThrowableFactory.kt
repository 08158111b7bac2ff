/*
 * Builds a new Throwable that wraps a given cause, using a reflected constructor; index tells
 * which constructor signature to call.
 */
package app.callbacks

import java.lang.reflect.Constructor

class ThrowableFactory(
    val constructor: Constructor<*>,
    val index: Int
) : (Throwable) -> Throwable {
    override fun invoke(cause: Throwable): Throwable {
        when (index) {
            // Index 0 passes the message and cause together. Index 1 passes the message and
            // attaches the cause afterwards. Index 2 passes the cause alone.
            0 -> {
                return constructor.newInstance(cause.message, cause) as Throwable
            }
            1 -> {
                val t = constructor.newInstance(cause.message) as Throwable
                t.initCause(cause)
                return t
            }
            2 -> {
                return constructor.newInstance(cause) as Throwable
            }
        }
        // Any other index uses the no-argument constructor and then initCause. Reflection errors
        // from newInstance, or an IllegalStateException from initCause when the new throwable
        // already has a cause, reach the caller.
        val t = constructor.newInstance() as Throwable
        t.initCause(cause)
        return t
    }

}
