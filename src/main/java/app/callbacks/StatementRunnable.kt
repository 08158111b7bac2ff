/*
 * Calls statement.d.a(). Every type value, 0 to 3 or any other, runs the same call, so type does
 * not change the outcome.
 */
package app.callbacks

import androidx.room.QueryInterceptorStatement

/**
 * Runs the query callback of [statement].
 */
class StatementRunnable(
    val statement: QueryInterceptorStatement,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> statement.d.a()
            1 -> statement.d.a()
            2 -> statement.d.a()
            3 -> statement.d.a()
            else -> statement.d.a()
        }
    }
}
