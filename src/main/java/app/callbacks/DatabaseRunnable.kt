/*
 * Runnable that calls database.d.a() for whatever kind it is given.
 */
package app.callbacks

import androidx.room.QueryInterceptorDatabase

class DatabaseRunnable(@JvmField val database: QueryInterceptorDatabase, @JvmField val kind: Int) : Runnable {

    override fun run() {
        // Kinds 0, 1, 2 and any other value all make the same call, so kind does not change the
        // outcome.
        when (kind) {
            0 -> {
                val list = emptyList<Any>()
                database.d.a()
            }
            1 -> {
                val list = emptyList<Any>()
                database.d.a()
            }
            2 -> {
                val list = emptyList<Any>()
                database.d.a()
            }
            else -> {
                val list = emptyList<Any>()
                database.d.a()
            }
        }
    }
}
